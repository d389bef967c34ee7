/*
 * Fills the four view fields of PermissionSettingFragment by id from a source view, and clears
 * them again in unbind. Utils.findRequiredViewAsType fails when an id is absent or the view has
 * another type, and it names the quoted field in its error.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.permission;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class PermissionSettingFragment_ViewBinding implements Unbinder {
    private PermissionSettingFragment target;

    public PermissionSettingFragment_ViewBinding(PermissionSettingFragment target, View source) {
        this.target = target;

        target.mAccessibilityPermission = Utils.findRequiredViewAsType(source, R.id.rlayout_accessibility_permission, "field 'mAccessibilityPermission'", RelativeLayout.class);
        target.mNotificationPermission = Utils.findRequiredViewAsType(source, R.id.rlayout_notification_permission, "field 'mNotificationPermission'", RelativeLayout.class);
        target.mSettingAssistBtn = Utils.findRequiredViewAsType(source, R.id.text_setting_assist_permission, "field 'mSettingAssistBtn'", TextView.class);
        target.mSettingNotificationBtn = Utils.findRequiredViewAsType(source, R.id.text_setting_notification_permission, "field 'mSettingNotificationBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        PermissionSettingFragment target = this.target;
        // The target is nulled before the fields are cleared, so unbind works once and a second
        // call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so fragment code that touches the views later would
        // meet null.
        target.mAccessibilityPermission = null;
        target.mNotificationPermission = null;
        target.mSettingAssistBtn = null;
        target.mSettingNotificationBtn = null;
    }
}
