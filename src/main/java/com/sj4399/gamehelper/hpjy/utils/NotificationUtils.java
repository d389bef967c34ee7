package com.sj4399.gamehelper.hpjy.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Notification access: whether the user let this app's notification listener read the
 * notifications (what message shielding needs), and the system page where it is granted.
 */
public class NotificationUtils {

    private static final String ENABLED_LISTENERS = "enabled_notification_listeners";

    /**
     * True when one of the enabled listeners ("package/class", colon separated) is this app's.
     */
    public static boolean isEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), ENABLED_LISTENERS);
        if (listeners == null) {
            return false;
        }
        String prefix = context.getPackageName() + "/";
        for (String listener : listeners.split(":")) {
            if (listener.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
