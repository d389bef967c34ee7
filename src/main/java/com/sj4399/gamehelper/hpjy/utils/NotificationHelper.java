/*
 * Posts and removes download notifications keyed by an int id. showNotification builds one through
 * NotificationCompat and posts it under that id, so a later call with the same id updates it in
 * place; cancelNotification removes it. Both reach the system through getManager.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * Progress notifications of downloads, one per task id, on the download service's channel "40".
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "40";

    /**
     * Shows or replaces the notification id; a tap starts the activity of intent.
     */
    public static void showNotification(Context context, int id, Intent intent, int icon, String title,
                                        String content) {
        // The id is also the request code, so each task keeps its own PendingIntent;
        // FLAG_UPDATE_CURRENT puts the newest intent's extras into it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        getManager(context).notify(id, builder.build());
    }

    public static void cancelNotification(Context context, int id) {
        getManager(context).cancel(id);
    }

    private static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
