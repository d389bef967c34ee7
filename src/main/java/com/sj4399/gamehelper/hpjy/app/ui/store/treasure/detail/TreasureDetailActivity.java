/*
 * Shows one treasure item: its picture, title, quantity progress, remaining count, status, and the
 * user's numbers in a grid. onCreate sets up the action button helper, the grid width and the
 * number adapter, then calls presenter.refresh; the presenter answers through showGoods,
 * showNumbers and showWinner. initData reloads on every TreasureRefreshEvent and watches for
 * account offline until the screen is destroyed. The bottom action bar is hidden while a loading
 * message shows and shown again by hideLoading. Subclasses override createPresenter, updateStatus
 * and showWinner.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.detail;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.store.goods.TreasureClickListener;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureGoodsEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureWinnerEntity;
import com.sj4399.gamehelper.hpjy.event.TreasureRefreshEvent;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class TreasureDetailActivity extends MvpActivity<TreasureDetailContract.DetailPresenter>
        implements TreasureDetailContract.DetailView {
    @BindView(R.id.sdv_treasure_detail_icon)
    SimpleDraweeView mIconView;
    @BindView(R.id.text_treasure_detail_name)
    TextView mTitleTextView;
    @BindView(R.id.text_treasure_detail_status)
    TextView mStatusTextView;
    @BindView(R.id.text_treasure_detail_total_number)
    TextView mTotalQuantityTextView;
    @BindView(R.id.text_treasure_detail_remainder_number)
    TextView mRemainderQuantityTextView;
    @BindView(R.id.progressbar_treasure_detail_quantity)
    ProgressBar mQuantityProgressBar;
    @BindView(R.id.grid_treasure_detail_numbers)
    GridLayout mMyTreasureGrid;
    @BindView(R.id.view_treasure_detail_bottom)
    View mBottomTreasureView;
    @BindView(R.id.btn_exchange_detail_goods_convert)
    Button mTreasureImmediateButton;
    @BindView(R.id.text_treasure_detail_number_status)
    TextView mCodeStatusTextView;
    @BindView(R.id.text_treasure_detail_not_join)
    TextView mNotJoinTextView;
    @BindView(R.id.divider_treasure_detail_winner)
    View mWinnerDividerView;
    @BindView(R.id.llayout_treasure_detail_winner)
    LinearLayout mWinnerLayout;

    /**
     * Drives the action button and is handed the current goods on each showGoods call.
     */
    TreasureClickListener actionHelper;

    /**
     * Read from the "id" bundle entry and passed to whichever presenter createPresenter builds.
     */
    protected String treasureId;
    /**
     * Created in onCreate and filled in showNumbers; the revealed-drawing subclass also marks the
     * winning code on it.
     */
    protected TreasureNumberAdapter numberAdapter;

    @Override
    protected void initArguments(Bundle bundle) {
        // getString returns null when the bundle has no "id" entry, and that null then reaches the
        // presenter.
        treasureId = bundle.getString("id");
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error states cover only the scrolling content area, not the whole
        // window.
        return findViewById(R.id.nsv_treasure_detail_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.treasure_detail);
        mTreasureImmediateButton.setText(R.string.treasure_immediately);
        actionHelper = new TreasureClickListener(this, mTreasureImmediateButton,
                ResourceUtil.getString(R.string.treasure_detail), this);
        // Each grid column is a quarter of the screen width; for example, a 1080 px screen gives
        // 270 px columns.
        mMyTreasureGrid.setColumnWidth(DensityUtils.getScreenWidth(this) / 4);

        // The adapter is built before refresh, because showNumbers and the subclass's showWinner
        // use it once results arrive.
        numberAdapter = new TreasureNumberAdapter(this);
        presenter.refresh();
    }

    @Override
    protected TreasureDetailContract.DetailPresenter createPresenter() {
        // Default presenter for a drawing that is still open; the revealed variant overrides this
        // method.
        return new TreasureRecordPresenter(treasureId);
    }

    @Override
    protected void initData() {
        // Reloads the whole detail whenever a TreasureRefreshEvent is posted, until DESTROY.
        RxBus.getInstance().toObservable(TreasureRefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<TreasureRefreshEvent>() {
                    @Override
                    public void onSuccessEvent(TreasureRefreshEvent refreshEvent) {
                        presenter.refresh();
                    }
                });
        // Account offline handling is tied to the same lifecycle subject as the refresh
        // subscription.
        OfflineHelper.observeAccountOffline(lifecycleSubject, this);
    }

    @Override
    protected void showLoadingMessage(String message) {
        super.showLoadingMessage(message);
        // The action bar stays hidden while a loading message covers the content.
        mBottomTreasureView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Hiding the loading view brings the action bar back, even when a subclass hid it earlier.
        mBottomTreasureView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGoods(TreasureGoodsEntity goods) {
        // A null goods leaves every view as it was.
        if (goods == null) {
            return;
        }
        Logger.log("TreasureDetailActivity", goods.toString());
        actionHelper.setGoods(goods);

        ImageLoader.load(mIconView, goods.icon);
        mTitleTextView.setText(goods.title);
        // The bar's maximum is the required count and its progress is the current count; for
        // example, need 100 with 40 taken fills 40%.
        mQuantityProgressBar.setMax(goods.need);
        mQuantityProgressBar.setProgress(goods.getCurrentQuantity());
        mTotalQuantityTextView.setText(ResourceUtil.getString(R.string.treasure_detail_need_format, goods.need));

        // The remaining count is passed as text to addSpan so that its occurrence in the formatted
        // string is coloured yellow.
        SpannableBuilder builder = new SpannableBuilder(ResourceUtil.getString(R.string.treasure_detail_remainder_format, goods.left))
                .addSpan(String.valueOf(goods.left), new SpannableBuilder.SpanFactory() {
                    @Override
                    public Object create() {
                        return new ForegroundColorSpan(ResourceUtil.getColor(R.color.font_color_yellow));
                    }
                });

        mRemainderQuantityTextView.setText(builder);
        // Kept last and overridable, so a subclass can restyle the status after the other fields
        // are filled.
        updateStatus(goods.status);
    }

    protected void updateStatus(int status) {
        // Status 0 shows "进行中" and any other value shows "揭晓中"; in both cases the code status
        // reads "待揭晓".
        if (status == 0) {
            mStatusTextView.setText("进行中");
        } else {
            mStatusTextView.setText("揭晓中");
        }
        mCodeStatusTextView.setText(ResourceUtil.getString(R.string.treasure_detail_code_status, "待揭晓"));
        mStatusTextView.setBackgroundResource(R.drawable.btn_orange_corner4_normal);
    }

    @Override
    public void showNumbers(List<String> numbers) {
        // A null or empty number list means the user has not joined, so the hint replaces the
        // grid.
        if (numbers == null || numbers.isEmpty()) {
            mNotJoinTextView.setVisibility(View.VISIBLE);
            mMyTreasureGrid.setVisibility(View.GONE);
            return;
        }
        numberAdapter.setData(numbers);
        // The adapter is set on the grid again after every data change.
        mMyTreasureGrid.setAdapter(numberAdapter);
        mMyTreasureGrid.setVisibility(View.VISIBLE);
        mNotJoinTextView.setVisibility(View.GONE);
    }

    @Override
    public void showWinner(TreasureWinnerEntity winnerEntity, List<String> numbers) {

    }

    @Override
    public void onRetry() {
        // Retry reloads the whole detail through the presenter after the base retry handling.
        super.onRetry();
        presenter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_treasure_detail;
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }
}
