/*
 * Tests the assistant's permission screen by building it directly with a "count" extra, the same
 * extra the assistant tab sends (1 for call shielding, 2 for message shielding). It checks which
 * rows show, which system settings screen each button opens, and how an already granted permission
 * is labelled.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.service.NotificationGetService;
import com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.permission.PermissionSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: the assistant's permission screen opens the system's accessibility and notification-access settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity through create, start and resume, so its views are bound and ready
     * for clicks; count decides which permission rows are shown.
     */
    private static PermissionSettingActivity open(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionSettingActivity.class);
        intent.putExtra("count", count);
        return Robolectric.buildActivity(PermissionSettingActivity.class, intent).setup().get();
    }

    @Test
    public void eachButtonOpensItsSystemSettings() {
        PermissionSettingActivity screen = open(2);

        screen.findViewById(R.id.text_setting_assist_permission).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check below sees
        // only the second click's intent.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        screen.findViewById(R.id.text_setting_notification_permission).performClick();
        // The notification listener settings action is written out as its literal action string.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void callShieldingAsksOnlyForTheAccessibilityService() {
        PermissionSettingActivity screen = open(1);

        // With count 1, only the accessibility row stays; the notification row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.rlayout_notification_permission).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlayout_accessibility_permission).getVisibility());
    }

    @Test
    public void aGrantedPermissionShowsAsSet() {
        // Notification access is granted before the screen is built, because the labels are read
        // right after creation.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationGetService.class).flattenToString());
        PermissionSettingActivity screen = open(2);

        TextView notification = screen.findViewById(R.id.text_setting_notification_permission);
        assertEquals(app.getString(R.string.already_setting), notification.getText().toString());
        // A granted permission's button is also disabled, while the ungranted accessibility one
        // still invites the user to go to settings.
        assertFalse(notification.isEnabled());
        TextView assist = screen.findViewById(R.id.text_setting_assist_permission);
        assertEquals(app.getString(R.string.go_to_setting), assist.getText().toString());
    }
}
