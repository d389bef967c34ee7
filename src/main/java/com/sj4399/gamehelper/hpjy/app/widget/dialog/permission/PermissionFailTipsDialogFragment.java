/*
 * Shows a tip after a permission request fails, with a title read from resources and trimmed of
 * the phrases for permissions named in a flag string. showWithPermission displays the dialog and
 * stores the flags. onCreateView finds the title view and calls updateTitle, which rebuilds the
 * text from the resource on every call. Both buttons dismiss the dialog before calling the
 * matching listener method, and clicks reach onViewClicked through the binding class.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.permission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class PermissionFailTipsDialogFragment extends BaseDialogFragment {

    private OnFailTipsClickListener listener;
    private String permission = "";
    private String title = "";

    /**
     * Looked up by id in onCreateView rather than bound. It stays null until then, and while it is
     * null updateTitle returns without doing anything.
     */
    TextView titleView;

    public static PermissionFailTipsDialogFragment newInstance() {
        return new PermissionFailTipsDialogFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_permission_fail_layout;
    }

    @Override
    protected float getWidthRatio() {
        return 0.92f;
    }

    public void setListener(OnFailTipsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the flags that updateTitle reads. The title is built in onCreateView, not in this
     * method.
     */
    public void showWithPermission(FragmentManager manager, String tag, String permission) {
        showDialog(manager, tag);
        this.permission = permission;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView != null) {
            titleView = (TextView) contentView.findViewById(R.id.permission_fail_dialog_title);
            updateTitle();
        }
        return contentView;
    }

    private void updateTitle() {
        // The text is reloaded from the resource on each call, so removals never stack up across
        // calls. The guard below leaves the layout's own text in place when there is no view, no
        // flags or an empty resource string.
        title = ResourceUtil.getString(R.string.permission_fail_tips);

        if (titleView == null || TextUtils.isEmpty(permission) || TextUtils.isEmpty(title)) {
            return;
        }
        // Remove the parts of the tip that match the given permission flags
        if (permission.contains("write_read")) {
            title = title.replace("存储空间和", "");
        }
        // Both checks can apply. With "write_read,phone" both phrases are removed, one after the
        // other.
        if (permission.contains("phone")) {
            title = title.replace("和设备识别信息", "");
        }
        titleView.setText(title);
    }

    @OnClick({R.id.permission_fail_dialog_agreed_btn, R.id.permission_fail_dialog_no_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.permission_fail_dialog_agreed_btn:
                dismissDialog();
                if (listener != null) {
                    listener.onAgreedClick(getDialogInterface());
                }
                break;
            case R.id.permission_fail_dialog_no_btn:
                dismissDialog();
                if (listener != null) {
                    listener.onNoClick(getDialogInterface());
                }
                break;
        }
    }

    public interface OnFailTipsClickListener {
        void onNoClick(DialogInterface dialog);

        void onAgreedClick(DialogInterface dialog);
    }
}
