/*
 * Builds a plain dialog from the shared confirm layout that shows a message and starts the user
 * login flow on confirm. Cancel only dismisses; confirm dismisses and then passes the context to
 * UserManager's login.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.msg;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;

public class MessageDialog extends BaseDialog {
    private String message = "";

    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected View createView() {
        // Inflates with the inflater held by BaseDialog and no parent, so the root's layout
        // parameters from the XML are not applied here.
        View view = inflater.inflate(R.layout.wzry_dialog_comm_layout, null);
        TextView msgText = (TextView) view.findViewById(R.id.text_dialog_comm_content);
        msgText.setText(message);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_dialog_comm_cancel);
        Button sureBtn = (Button) view.findViewById(R.id.btn_dialog_comm_sure);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The context held by BaseDialog must be an Activity here, or this cast throws a
                // ClassCastException.
                UserManager.getInstance().login((Activity) context);
            }
        });
        return view;
    }
}
