package com.sj4399.gamehelper.hpjy.app.service;

import android.app.Notification;
import android.os.Build;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.sj4399.gamehelper.hpjy.data.local.prefs.AccessibilityConfig;
import com.sj4399.gamehelper.hpjy.data.source.record.MessageRecordRepository;

/**
 * The game assistant's notification listener: while the game runs, a text message (a notification
 * of the default SMS app) is removed and kept in the message records when message shielding is on;
 * other apps' notifications are removed when notice shielding is on.
 */
public class NotificationGetService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        AccessibilityConfig config = AccessibilityConfig.getInstance();
        if (!config.isKingGloryRunning() || getPackageName().equals(sbn.getPackageName())) {
            return;
        }
        boolean isMessage = sbn.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(this));
        if (isMessage && config.isMessageShielding()) {
            cancel(sbn);
            CharSequence sender = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
            new MessageRecordRepository(this).addRecord(sender == null ? "" : sender.toString(),
                    sbn.getPackageName(), text == null ? "" : text.toString(), sbn.getPostTime() / 1000);
        } else if (!isMessage && config.isNoticeShielding() && sbn.isClearable()) {
            cancel(sbn);
        }
    }

    private void cancel(StatusBarNotification sbn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(sbn.getKey());
        } else {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
    }
}
