/*
 * Wraps a NotificationManager and one NotificationCompat.Builder. The constructor prepares a
 * default notification with the app name as title, empty text, auto-cancel and the launcher icon.
 * The setters change title, text and tap intent and return this for chaining, and show posts the
 * result. With a null context both stay null, so the setters and show do nothing.
 */
package com.sj4399.gamehelper.hpjy.app.ui.signin;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * notification工具类
 *
 */

public class NotificationHelper {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (builder == null) {
                builder = new NotificationCompat.Builder(context);
                builder.setContentTitle(ResourceUtil.getString(R.string.app_name))
                        .setContentText("")
                        .setPriority(2)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.ic_launcher);
            }
        }
    }


    public NotificationHelper setTitle(String title) {
        if (builder != null) {
            builder.setContentTitle(title);
        }
        return this;
    }

    public NotificationHelper setContentText(String contentText) {
        if (builder != null) {
            builder.setContentText(contentText);
        }
        return this;
    }

    public NotificationHelper setContentIntent(PendingIntent pendingIntent) {
        if (builder != null) {
            builder.setContentIntent(pendingIntent);
        }
        return this;
    }

    public void show() {
        if (notificationManager != null && builder != null) {
            // The id is fixed at 1, so a later show through this manager replaces the notification
            // already shown instead of adding a second one.
            notificationManager.notify(1, builder.build());
        }
    }
}
