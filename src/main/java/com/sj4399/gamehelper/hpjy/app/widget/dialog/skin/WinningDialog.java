/*
 * Prize-winning prompt that collects a QQ number and passes it to the callback as a String.
 * Submitting with an empty field does nothing. The dialog does not close itself on submit, so the
 * caller decides when to dismiss it after handling the number.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.skin;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * @description 皮肤中奖提示框
 */
public class WinningDialog extends BaseDialog<String> {
    private TextView nameView;
    private TextView descView;
    private SimpleDraweeView picView;
    private EditText qqEdit;
    private Button submitButton;

    public WinningDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View rootView = inflater.inflate(R.layout.wzry_dialog_skin_lottery_winning, null);
        nameView = (TextView) rootView.findViewById(R.id.text_dialog_skin_winning_name);
        picView = (SimpleDraweeView) rootView.findViewById(R.id.sdv_dialog_skin_winning_pic);
        descView = (TextView) rootView.findViewById(R.id.text_dialog_skin_winning_desc);
        qqEdit = (EditText) rootView.findViewById(R.id.edit_dialog_skin_winning_qq);
        submitButton = (Button) rootView.findViewById(R.id.btn_dialog_skin_winning_submit);
        RxViewUtil.throttleClick(submitButton, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The text is passed on as typed, with no format check beyond the emptiness test.
                String qq = qqEdit.getText().toString();
                if (StringUtils.isEmpty(qq)) {
                    return;
                }

                // Without a callback, a submit has no visible effect and the dialog stays open.
                if (callback != null) {
                    callback.onResult(qq);
                }
            }
        });

        return rootView;
    }

}
