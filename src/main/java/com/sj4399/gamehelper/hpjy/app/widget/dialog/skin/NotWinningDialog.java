/*
 * Shows the outcome of a draw that won nothing, with text chosen from the remaining draw count
 * passed in. onCreate first lets BaseDialog build the views through createView, then fills them,
 * so the views are non-null by then. When draws remain, the button becomes a draw button that
 * hands the dialog itself to the callback, leaving the caller to start another draw or dismiss it.
 * In every other case the button just closes the dialog.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.skin;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

/**
 * @description 皮肤未中奖
 */
public class NotWinningDialog extends BaseDialog<Object> implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private TextView tipsView;
    private Button confirmButton;

    /**
     * Both -1 and 0 mean no draws are left, and 0 also shows the tip about extra draws. A value
     * below -1 matches no branch, so the layout's default content text stays.
     */
    private int times = -1;

    public NotWinningDialog(Context context, int times) {
        super(context);
        this.times = times;
    }

    @Override
    protected View createView() {
        View rootView = inflater.inflate(R.layout.wzry_dialog_skin_not_winning, null);
        titleView = (TextView) rootView.findViewById(R.id.text_dialog_skin_not_winning_title);
        contentView = (TextView) rootView.findViewById(R.id.text_dialog_skin_not_winning_content);
        tipsView = (TextView) rootView.findViewById(R.id.text_dialog_skin_not_winning_tips);
        confirmButton = (Button) rootView.findViewById(R.id.btn_dialog_skin_not_winning_confirm);
        confirmButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults are reset first, so each branch only changes what differs from them.
        ViewUtils.setViewVisible(titleView, true);
        confirmButton.setText("确定");

        if (times == -1) {
            ViewUtils.setViewVisible(titleView, false);
            contentView.setText("今天的抽奖次数已经用完了,明天再来~");
        } else if (times == 0) {
            ViewUtils.setViewVisible(titleView, false);
            contentView.setText("今天的抽奖次数已经用完了,明天再来~");
            ViewUtils.setViewVisible(tipsView, true);

            SpannableBuilder tips = new SpannableBuilder("(首次从助手下载和平精英游戏每天还能额外获得")
                    .appendSpan("2次", new ForegroundColorSpan(Color.parseColor("#f47055")))
                    .append("抽奖机会哦)");
            tipsView.setText(tips);
        } else if (times > 0) {
            SpannableBuilder remaining = new SpannableBuilder("您还有")
                    .appendSpan(String.format("%d次", this.times), new ForegroundColorSpan(Color.parseColor("#f47055")))
                    .append("抽奖机会");
            contentView.setText(remaining);
            confirmButton.setText("抽皮肤");
        }


    }

    @Override
    public void onClick(View v) {
        // With no callback registered, even a positive count falls back to closing the dialog.
        if (times > 0 && callback != null) {
            callback.onResult(this);
        } else {
            dismiss();
        }
    }
}
