/*
 * Shows a share dialog with two options, reports the chosen option to an optional listener as an
 * integer type, then dismisses itself. It binds its views explicitly with ButterKnife.bind in
 * onCreateView, after the base class has inflated the layout. It then sets click listeners on the
 * bound views.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.share;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;

public class ShareDialogFragment extends BaseDialogFragment {


    @BindView(R.id.text_wechat_share)
    TextView textWechatShare;
    @BindView(R.id.text_qq_share)
    TextView textQqShare;

    private OnShareListener listener;

    /**
     * A public no-argument constructor, which Android needs to recreate fragments.
     */
    public ShareDialogFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_share_layout;
    }

    @Override
    protected float getWidthRatio() {
        return 0.85f;
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before setupListeners, because that method dereferences both text
        // views.
        ButterKnife.bind(this, contentView);
        setupListeners();
        return contentView;
    }

    private void setupListeners() {
        this.textWechatShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This view reports type 0 and the other reports type 1. The listener is
                    // called before dismissDialog, the reverse of the order used in the permission
                    // dialogs.
                    listener.onShareSelected(getDialogInterface(), 0);
                }
                dismissDialog();
            }
        });
        this.textQqShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareSelected(getDialogInterface(), 1);
                }
                dismissDialog();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface OnShareListener {
        void onShareSelected(DialogInterface dialog, int type);
    }


}
