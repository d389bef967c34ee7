/*
 * Shows a permission explanation dialog that hides status rows based on a flag string from its
 * arguments, and passes taps on its next button to a listener the caller supplies. newInstance
 * stores the flag string under the "permission" key. onCreateView reads the flags back after the
 * base class has inflated the layout, then hides each row whose flag is present. The listener is
 * set separately through setListener and may be absent, in which case taps do nothing.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.permission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;

public class PermissionDialogFragment extends BaseDialogFragment {

    private OnNextClickListener listener;
    /**
     * Defaults to empty, so the contains checks below find no flags when no arguments were
     * supplied.
     */
    private String permission = "";

    public static PermissionDialogFragment newInstance(String permission) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("permission", permission);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Filled by the matching binding class. setupNextButton dereferences it, so it must already be
     * bound when onCreateView calls that method.
     */
    @BindView(R.id.permission_dialog_next_btn)
    TextView DialogNextBtn;

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_permission_layout;
    }

    @Override
    protected float getWidthRatio() {
        return 0.92f;
    }

    public void setListener(OnNextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        setupNextButton();
        Bundle arguments = getArguments();
        if (arguments != null) {
            permission = arguments.getString("permission");
        }
        // Flags are matched by substring, so a string such as "write_read,phone" hides both the
        // storage row and the phone row. Rows are only ever hidden here, never shown again.
        if (contentView != null) {
            LinearLayout storageStatusLl = (LinearLayout) contentView.findViewById(R.id.storage_status_ll);
            if (permission.contains("write_read")) {
                storageStatusLl.setVisibility(View.GONE);
            }
        }
        if (contentView != null) {
            LinearLayout phoneStatusLl = (LinearLayout) contentView.findViewById(R.id.phone_status_ll);
            if (permission.contains("phone")) {
                phoneStatusLl.setVisibility(View.GONE);
            }
        }
        return contentView;
    }

    private void setupNextButton() {
        DialogNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNextClick(getDialogInterface());
                }
            }
        });
    }

    public interface OnNextClickListener {
        void onNextClick(DialogInterface dialog);
    }
}
