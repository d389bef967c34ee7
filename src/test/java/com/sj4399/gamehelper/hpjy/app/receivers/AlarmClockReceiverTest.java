/*
 * One Robolectric test covers the whole path from scheduling the daily alarm to firing it and
 * reading the notification the receiver posts.
 */
package com.sj4399.gamehelper.hpjy.app.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.AlarmHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmClockReceiverTest {

    /** The daily alarm the sign-in switch sets shows the sign-in reminder when it goes off. */
    @Test
    public void theDailyAlarmShowsTheSignInReminder() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmHelper.setDailyAlarm(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Fires the next scheduled alarm at once, whatever its trigger time.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        // Idling the main looper lets the broadcast receiver run and post its notification before
        // the lookup below.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the reminder to be posted under notification id 1.
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals(app.getString(R.string.sign_in_remind), reminder.extras.getString(Notification.EXTRA_TEXT));
    }
}
