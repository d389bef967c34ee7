/*
 * Asks the user to confirm a draw in a dialog whose message carries the content argument in a
 * highlight colour. newInstance stores the content in the arguments, onCreate reads it, and
 * onViewCreated builds the message and wires the buttons. Confirm posts a FundRankRefreshEvent
 * only when the stored user's coin balance is high enough, otherwise it shows a toast. Either way
 * the dialog then closes.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.event.FundRankRefreshEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

@SuppressLint("ValidFragment")
public class FundLuckDrawDialogFragment extends BaseDialogFragment {

    @BindView(R.id.skin_luck_draw_back_image)
    ImageView backImage;

    @BindView(R.id.skin_luck_draw_content_text)
    TextView contentText;

    @BindView(R.id.skin_luck_draw_submit_text)
    TextView luckDrawText;

    /**
     * Stays null if the fragment is not made through newInstance, and the null is then passed into
     * both the format and the highlight calls.
     */
    private String contentArg;


    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_luck_draw_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentArg = getArguments().getString("content");
        }
    }

    public static FundLuckDrawDialogFragment newInstance(String content) {
        FundLuckDrawDialogFragment fragment = new FundLuckDrawDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int detailTextColor = ResourceUtil.getColor(R.color.color_skin_detail_text);
        // The content is inserted into the string resource, and highlight then colours that same
        // substring; the word array and colour array are paired by index.
        String draw = ResourceUtil.getString(R.string.skin_luck_draw, contentArg);
        SpannableString spannableString = StringUtils.highlight(draw, new String[]{contentArg}, new int[]{detailTextColor});
        contentText.setText(spannableString);
        RxViewUtil.throttleClick(backImage, new Action1() {
            @Override
            public void call(Object o) {
                dismissDialog();
            }
        });
        RxViewUtil.throttleClick(luckDrawText, new Action1() {
            @Override
            public void call(Object o) {
                // The threshold is inclusive: a balance of 5 posts the refresh event, while 4 only
                // shows the toast.
                if (UserManager.getInstance().getUserStoreInfo().coin >= 5) {
                    RxBus.getInstance().post(new FundRankRefreshEvent());
                } else {
                    ToastUtils.show(getContext(),"助币不足无法抽取能量");
                }
                // Runs after either branch, so a refused draw also closes the dialog.
                dismissDialog();
            }
        });
    }
}
