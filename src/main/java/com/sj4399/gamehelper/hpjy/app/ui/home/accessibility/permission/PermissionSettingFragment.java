/*
 * Shows two permission rows, accessibility and notification, each with a button that opens the
 * matching system settings page. A button turns grey, shows the "already set" text and is disabled
 * once its permission is found on. The "count" argument is packed by newInstance and read back by
 * initArguments, and together with the platform version it decides whether the notification row
 * appears. onViewCreated wires the clicks and paints the buttons once, and onUserVisible repaints
 * them whenever the fragment becomes visible again. The view fields are filled by
 * PermissionSettingFragment_ViewBinding.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.permission;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseLazyFragment;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.AccessibilityHelper;
import com.sj4399.gamehelper.hpjy.utils.NotificationUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class PermissionSettingFragment extends BaseLazyFragment {

    @BindView(R.id.rlayout_accessibility_permission)
    RelativeLayout mAccessibilityPermission;
    @BindView(R.id.rlayout_notification_permission)
    RelativeLayout mNotificationPermission;
    @BindView(R.id.text_setting_assist_permission)
    TextView mSettingAssistBtn;
    @BindView(R.id.text_setting_notification_permission)
    TextView mSettingNotificationBtn;

    /**
     * Defaults to 1, which keeps the notification row hidden unless the arguments carry a larger
     * value.
     */
    protected int count = 1;

    /**
     * Stores count under "count", the same key that initArguments reads back.
     */
    public static Fragment newInstance(int count) {
        PermissionSettingFragment fragment = new PermissionSettingFragment();
        Bundle args = new Bundle();
        args.putInt("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null){
            count = bundle.getInt("count", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_permission_setting;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initEventBus() {

    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The row shows only for a count of 2 or more on API 18 or later; for example, count 2 on
        // API 17 still hides it.
        if (count > 1 && Build.VERSION.SDK_INT >= 18) {
            mNotificationPermission.setVisibility(View.VISIBLE);
        } else {
            mNotificationPermission.setVisibility(View.GONE);
        }
        // The notification button is wired and refreshed even while its row is hidden.
        initPrepare();
        refreshButtons();
    }

    /**
     * Each button takes one of two states from a fresh permission check: on gives the "already
     * set" text, a grey background and disabled; off gives "go to setting", the yellow selector
     * and enabled.
     */
    private void refreshButtons() {
        if (isAccessibilityEnabled()) {
            mSettingAssistBtn.setText(ResourceUtil.getString(R.string.already_setting));
            mSettingAssistBtn.setBackgroundResource(R.drawable.bg_grey_corner3_btn);
            mSettingAssistBtn.setEnabled(false);
        } else {
            mSettingAssistBtn.setText(ResourceUtil.getString(R.string.go_to_setting));
            mSettingAssistBtn.setBackgroundResource(R.drawable.bg_yellow_corner3_selector);
            mSettingAssistBtn.setEnabled(true);
        }

        if (isNotificationEnabled()) {
            mSettingNotificationBtn.setText(ResourceUtil.getString(R.string.already_setting));
            mSettingNotificationBtn.setBackgroundResource(R.drawable.bg_grey_corner3_btn);
            mSettingNotificationBtn.setEnabled(false);
        } else {
            mSettingNotificationBtn.setText(ResourceUtil.getString(R.string.go_to_setting));
            mSettingNotificationBtn.setBackgroundResource(R.drawable.bg_yellow_corner3_selector);
            mSettingNotificationBtn.setEnabled(true);
        }
    }

    private void initPrepare() {
        RxViewUtil.throttleClick(mSettingAssistBtn, new Action1() {
            @Override
            public void call(Object o) {
                AccessibilityHelper.getInstance().openAccessibilitySettings(getActivity());
            }
        });
        RxViewUtil.throttleClick(mSettingNotificationBtn, new Action1() {
            @Override
            public void call(Object o) {
                NotificationUtils.openNotificationSettings(getActivity());
            }
        });
    }

    private boolean isAccessibilityEnabled() {
        // Builds the short component form "<package>/.app.service.MsgAccessibilityService", where
        // the leading dot is relative to the package. For package a.b this gives
        // "a.b/.app.service.MsgAccessibilityService".
        String targetService = getActivity().getPackageName() + "/.app.service.MsgAccessibilityService";
        return AccessibilityHelper.getInstance().isServiceEnabled(targetService);
    }

    private boolean isNotificationEnabled() {
        return NotificationUtils.isEnabled(getActivity());
    }

    /**
     * Repainting here picks up permission changes made in the settings pages while the fragment
     * was out of view.
     */
    @Override
    protected void onUserVisible() {
        refreshButtons();
    }

    @Override
    protected void onUserInvisible() {

    }
}
