/*
 * Shows a warning dialog with a fixed title and an optional extra line, and its confirm button
 * closes it. The constructor only stores the two strings. BaseDialog.onCreate later calls
 * createView, which binds them to the views, so the text must be set before the dialog is first
 * shown. Nothing is ever sent through the callback.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.ban;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class BanWarningDialog extends BaseDialog<String> {

    private String title;
    private String extra;

    private TextView titleView;
    private TextView extraView;
    private Button sureButton;

    public BanWarningDialog(Context context, String title, String extra) {
        super(context);
        this.title = title;
        this.extra = extra;
    }

    @Override
    protected View createView() {
        View rootView = inflater.inflate(R.layout.wzry_dialog_ban_warning, null);
        titleView = (TextView) rootView.findViewById(R.id.text_dialog_ban_title);
        extraView = (TextView) rootView.findViewById(R.id.text_dialog_ban_extra);
        sureButton = (Button) rootView.findViewById(R.id.btn_dialog_ban_sure);

        titleView.setText(title);
        // When StringUtils.isEmpty treats extra as empty, the second line is set to GONE so it
        // leaves no blank gap under the title.
        if (StringUtils.isEmpty(extra)) {
            extraView.setVisibility(View.GONE);
        } else {
            extraView.setText(extra);
            extraView.setVisibility(View.VISIBLE);
        }

        // Clicks go through RxViewUtil.throttleClick, and each delivered click only dismisses the
        // dialog.
        RxViewUtil.throttleClick(sureButton, new Action1<Object>() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });
        return rootView;
    }
}
