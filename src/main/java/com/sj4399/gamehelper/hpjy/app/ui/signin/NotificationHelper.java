package com.sj4399.gamehelper.hpjy.app.ui.signin;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.f;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * notification工具类
 *
 */

public class NotificationHelper {
    /**
     * If context is null, the manager and builder stay null, and every setter and show() does
     * nothing.
     */
    private NotificationManager notificationManager;
    private f.b builder;
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        if (context != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (builder == null) {
                builder = new f.b(context);
                builder.a(ResourceUtil.getString(R.string.app_name))
                        .b("")
                        .b(2)
                        .a(true)
                        .a(R.mipmap.ic_launcher);
            }
        }
    }


    /**
     * Setters return this so they can be chained before show().
     */
    public NotificationHelper setTitle(String title) {
        if (builder != null) {
            builder.a(title);
        }
        return this;
    }

    public NotificationHelper setContentText(String contentText) {
        if (builder != null) {
            builder.b(contentText);
        }
        return this;
    }

    public NotificationHelper setContentIntent(PendingIntent pendingIntent) {
        if (builder != null) {
            builder.a(pendingIntent);
        }
        return this;
    }

    public void show() {
        if (notificationManager != null && builder != null) {
            // The fixed id 1 means each show() replaces the previous notification from any
            // NotificationHelper.
            notificationManager.notify(1, builder.b());
        }
    }
}
