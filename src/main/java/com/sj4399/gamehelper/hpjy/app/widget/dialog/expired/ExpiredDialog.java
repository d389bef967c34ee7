/*
 * Shows an expiry explanation in a fixed layout whose only action, the confirm button, dismisses
 * the dialog. It uses the raw BaseDialog type and never reports a result through the callback.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.expired;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.base.BaseDialog;

/**
 * @description 过期说明的弹窗
 */
public class ExpiredDialog extends BaseDialog {

    public ExpiredDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View rootView = inflater.inflate(R.layout.wzry_dialog_expired_desciption, null);

        ((Button) (rootView.findViewById(R.id.btn_dialog_expired_sure)))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        return rootView;
    }
}
