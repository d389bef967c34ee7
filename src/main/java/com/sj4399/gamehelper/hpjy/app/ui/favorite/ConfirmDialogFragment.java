/*
 * Shows a confirmation dialog with a message and cancel/sure buttons, configured entirely through
 * fragment arguments. A newInstance factory packs the message and optional button labels into the
 * Bundle. onCreateView binds the views and applies those arguments, then bindListeners wires the
 * buttons. Cancel only dismisses, while sure first calls the ConfirmDialogListener registered
 * through setConfirmDialogListener and then dismisses, so a listener must be set before the dialog
 * can be confirmed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;

public class ConfirmDialogFragment extends BaseDialogFragment {

    public static ConfirmDialogFragment newInstance(String data) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores custom button labels beside the message; onCreateView applies them only when the
     * cancel label is non-empty.
     */
    public static ConfirmDialogFragment newInstance(String data, String cancle, String sure) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("setCancelDialogBtnText", cancle);
        bundle.putString("setSureDialogBtnText", sure);
        fragment.setArguments(bundle);
        return fragment;
    }

    static public interface ConfirmDialogListener {
        public void onConfirm(Dialog dialog);
    }

    @BindView(R.id.text_dialog_comm_content)
    TextView contentTextView;

    @BindView(R.id.btn_dialog_comm_cancel)
    Button cancelDialogBtn;

    @BindView(R.id.btn_dialog_comm_sure)
    Button sureDialogBtn;

    private ConfirmDialogListener listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_comm_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the three @BindView fields from the inflated view; every later access to those
        // fields depends on this running first.
        ButterKnife.bind(this, view);
        contentTextView.setText(getArguments().getString("data"));
        // Both labels are replaced together, keyed on the cancel text alone, so the one-argument
        // factory keeps the layout's default labels.
        if (!TextUtils.isEmpty(getArguments().getString("setCancelDialogBtnText"))) {
            cancelDialogBtn.setText(getArguments().getString("setCancelDialogBtnText"));
            sureDialogBtn.setText(getArguments().getString("setSureDialogBtnText"));
        }
        bindListeners();
        return view;

    }

    private void bindListeners() {
        cancelDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();

            }
        });
        sureDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the dialog while it is still showing; dismissal follows.
                listener.onConfirm(getDialog());
                dismissDialog();

            }
        });
    }

    public void setConfirmDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

}
