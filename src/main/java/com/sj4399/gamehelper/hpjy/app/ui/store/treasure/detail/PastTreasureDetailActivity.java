/*
 * Detail screen for a treasure drawing that has already been revealed. It reuses the parent's
 * layout, views and flow, but loads through TreasureDetailPresenter and sets the status to the
 * revealed style whatever status value arrives. When showWinner is called with a winner, it fills
 * the winner block and compares the winner's code with the user's numbers to mark a win or a loss.
 * It also hides the bottom action bar.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.detail;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureWinnerEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

import java.util.List;

/**
 * @Desc 往期揭晓号码详情
 */
public class PastTreasureDetailActivity extends TreasureDetailActivity {
    /**
     * Winner icon, name, count and lucky-code views are bound by this class's own binding, on top
     * of the parent's views.
     */
    @BindView(R.id.sdv_treasure_detail_winner_icon)
    SimpleDraweeView mIconView;
    @BindView(R.id.text_treasure_detail_winner_name)
    TextView mUserTextView;
    @BindView(R.id.text_treasure_detail_winner_number)
    TextView mTreasureNumTextView;
    @BindView(R.id.text_treasure_detail_winner_code)
    TextView mLuckyCodeTextView;

    @Override
    protected TreasureDetailContract.DetailPresenter createPresenter() {
        // Swaps the parent's TreasureRecordPresenter for TreasureDetailPresenter, keyed by the
        // same treasureId.
        return new TreasureDetailPresenter(treasureId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom bar is hidden after the parent's setup. The parent's hideLoading makes it
        // visible again, which is why showWinner hides it once more.
        mBottomTreasureView.setVisibility(View.GONE);
    }

    @Override
    protected void updateStatus(int status) {
        mStatusTextView.setText("已揭晓");
        mStatusTextView.setBackgroundResource(R.drawable.btn_blue_corner4);
        mCodeStatusTextView.setText(ResourceUtil.getString(R.string.treasure_detail_code_status, "已开奖"));
    }

    @Override
    public void showWinner(TreasureWinnerEntity winner, List<String> numbers) {
        // With no winner, the winner block is hidden and the code status keeps the text set by
        // updateStatus.
        if (winner == null) {
            ViewUtils.setViewsVisible(false, mWinnerDividerView, mWinnerLayout);
            return;
        }
        // For example, if the user holds 1003 and 1007 and the winner's code is 1007, the text
        // reads "已中奖"; a null or empty number list always gives "未中奖".
        if (numbers != null && !numbers.isEmpty() && numbers.contains(winner.code)) {
            // 中奖了
            mCodeStatusTextView.setText(ResourceUtil.getString(R.string.treasure_detail_code_status, "已中奖"));
        } else {
            mCodeStatusTextView.setText(ResourceUtil.getString(R.string.treasure_detail_code_status, "未中奖"));
        }

        ViewUtils.setViewsVisible(true, mWinnerDividerView, mWinnerLayout);
        ImageLoader.load(mIconView, AppUtils.getImageUrl(winner.uid));
        mUserTextView.setText(winner.nick);
        mBottomTreasureView.setVisibility(View.GONE);
        // Builds "<lucky code label> : <code>", with only the code coloured blue.
        SpannableBuilder builder = new SpannableBuilder(ResourceUtil.getString(R.string.lucky_code))
                .append(" : ")
                .appendSpan(String.valueOf(winner.code), new ForegroundColorSpan(ResourceUtil.getColor(R.color.font_color_blue)));
        mLuckyCodeTextView.setText(builder);
        mTreasureNumTextView.setText(ResourceUtil.getString(R.string.treasure_nums, winner.nums));

        // Marks the winning code in the number grid's adapter.
        numberAdapter.setSelectedNumber(winner.code);
    }
}
