/*
 * Robolectric tests of message shielding. MsgAccessibilityService is told which package is in
 * front through window-state events. NotificationGetService receives posted notifications and may
 * store them through MessageRecordRepository. A test sets the shielding flags, puts a package in
 * front, posts a notification and then reads the stored records.
 */
package com.sj4399.gamehelper.hpjy.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityEvent;

import com.sj4399.gamehelper.hpjy.data.local.prefs.AccessibilityConfig;
import com.sj4399.gamehelper.hpjy.data.model.accessibility.MessageInfoEntity;
import com.sj4399.gamehelper.hpjy.data.source.record.MessageRecordRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import java.util.List;

/**
 * J8 message shielding: the accessibility service tells when the game is in front; a text message
 * arriving then is kept in the message records, other notifications only when notice shielding is on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationGetServiceTest {
    private static final String SMS_APP = "com.example.sms";
    private NotificationGetService listener;

    @Before
    public void setUp() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(SMS_APP);
        // setupService runs the service's create lifecycle. The tests then call
        // onNotificationPosted on it directly.
        listener = Robolectric.setupService(NotificationGetService.class);
    }

    /**
     * Builds a TYPE_WINDOW_STATE_CHANGED event carrying the package name, the event the
     * accessibility service uses to learn which app is in front.
     */
    private static void windowInFront(MsgAccessibilityService service, String pkg) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        service.onAccessibilityEvent(event);
    }

    /**
     * Wraps a notification with the given title and text under pkg as both package and op package.
     * It uses id 1, no tag and the test process's uid and user.
     */
    private static StatusBarNotification posted(String pkg, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    /**
     * A fresh repository reads what has been stored so far.
     */
    private List<MessageInfoEntity> records() {
        return new MessageRecordRepository(RuntimeEnvironment.getApplication()).getRecords();
    }

    @Test
    public void aTextMessageWhileTheGameIsInFrontIsRecorded() {
        AccessibilityConfig.getInstance().setMessageShielding(true);
        MsgAccessibilityService windows = Robolectric.setupService(MsgAccessibilityService.class);
        windowInFront(windows, MsgAccessibilityService.GAME_PACKAGE);

        listener.onNotificationPosted(posted(SMS_APP, "10086", "本月流量已用完"));
        List<MessageInfoEntity> records = records();
        assertEquals(1, records.size());
        assertEquals("10086", records.get(0).name);
        assertEquals("本月流量已用完", records.get(0).message);
    }

    @Test
    public void messagesOutsideTheGameAndOtherNotificationsAreNotRecorded() {
        AccessibilityConfig.getInstance().setMessageShielding(true);
        AccessibilityConfig.getInstance().setNoticeShielding(true);
        MsgAccessibilityService windows = Robolectric.setupService(MsgAccessibilityService.class);
        // The launcher is in front, so this SMS posted next is expected not to be stored.
        windowInFront(windows, "com.example.launcher");
        listener.onNotificationPosted(posted(SMS_APP, "10086", "话费提醒"));

        windowInFront(windows, MsgAccessibilityService.GAME_PACKAGE);
        // The game is now in front, but the chat package is not the SMS app. Even with both flags
        // on, the test expects no record from either post.
        listener.onNotificationPosted(posted("com.example.chat", "好友", "在吗"));
        assertTrue(records().isEmpty());
    }
}
