/*
 * Shows a dialog with a message, a cancel button and a confirm button, and reports the chosen
 * button to an OnConfirmListener as 0 for cancel and 1 for confirm. A factory method packs the
 * message and optional button labels into the argument bundle. onViewCreated reads them back into
 * the bound views and then wires both buttons. Cancelling notifies the listener and dismisses;
 * confirming only notifies, so closing the dialog after a confirm is left to the listener through
 * the DialogInterface it receives.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.msg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;

/**
 * 自定义的带有文本和确定取消的弹窗
 * 需要设置setOnConfirmListener()
 */
public class ConfirmDialogFragment extends BaseDialogFragment {

    @BindView(R.id.text_dialog_comm_content)
    TextView contentTextView;
    @BindView(R.id.btn_dialog_comm_cancel)
    Button cancelDialogBtn;
    @BindView(R.id.btn_dialog_comm_sure)
    Button sureDialogBtn;
    private OnConfirmListener listener;
    //点击取消后不再响应确定按钮
    private boolean confirmed = true;

    public static ConfirmDialogFragment newInstance(String data) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    //自定义确定名字
    public static ConfirmDialogFragment newInstanceWithSureText(String data, String sureText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("sure_btn", sureText);
        fragment.setArguments(bundle);
        return fragment;
    }

    //默认双按钮，自定义确定、取消名字
    public static ConfirmDialogFragment newInstanceWithButtonTexts(String data, String sureText, String cancelText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("sure_btn", sureText);
        bundle.putString("cancel_btn", cancelText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_comm_layout;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each label keeps its layout text unless the matching key is present. The cancel button
        // is hidden only when cancel_btn_display is present and false, so a missing key leaves it
        // visible.
        if (getArguments() != null) {
            String data = getArguments().getString("data");
            contentTextView.setText(data);
            if (getArguments().containsKey("sure_btn")) {
                sureDialogBtn.setText(getArguments().getString("sure_btn"));
            }
            if (getArguments().containsKey("cancel_btn")) {
                cancelDialogBtn.setText(getArguments().getString("cancel_btn"));
            }
            if (getArguments().containsKey("cancel_btn_display") && !getArguments().getBoolean("cancel_btn_display")) {
                cancelDialogBtn.setVisibility(View.GONE);
            }
        }
        bindListeners();
    }

    private void bindListeners() {
        cancelDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed = false;
                if (listener != null) {
                    // The listener is called before dismiss because dismiss clears the listener
                    // field; in the reverse order the cancel callback would never arrive.
                    listener.onResult(getDialog(), 0);
                }
                dismiss();
            }
        });
        sureDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!confirmed) return;
                if (listener != null) {
                    listener.onResult(getDialog(), 1);
                }
            }
        });
    }

    /**
     * Dropping the listener here and in onDetach means no onResult call reaches the caller once
     * the dialog is closed or detached, since both click handlers check for null first.
     */
    @Override
    public void dismiss() {
        if (this.listener != null) {
            this.listener = null;
        }
        super.dismiss();
    }

    @Override
    public void onDetach() {
        if (this.listener != null) {
            this.listener = null;
        }
        super.onDetach();
    }

    public interface OnConfirmListener {
        void onResult(DialogInterface dialog, int which);
    }
}
