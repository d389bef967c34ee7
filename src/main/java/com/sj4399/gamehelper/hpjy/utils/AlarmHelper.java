/*
 * Schedules and cancels a daily broadcast with the action hpjy.alarm.clock at 18:00 in the GMT+8
 * zone. Both methods build the PendingIntent from the same action and request code 0, so
 * cancelDailyAlarm matches what setDailyAlarm registered.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;

import java.util.Calendar;
import java.util.TimeZone;

public class AlarmHelper {
    /**
     * 闹钟设置
     */
    public static void setDailyAlarm(Context context) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        long firstTime = System.currentTimeMillis();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The zone is set before the fields, so 18:00 is read in GMT+8 whatever the device zone
        // is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        // If 18:00 today has already passed, move to tomorrow; at 19:30 the first trigger becomes
        // 18:00 the next day.
        if (firstTime > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent("hpjy.alarm.clock");
        // FLAG_CANCEL_CURRENT drops any existing matching PendingIntent and makes a fresh one.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent
                .FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setWindow(AlarmManager.RTC, //时钟类型
                    calendar.getTimeInMillis(),    //触发服务的起始时间
                    5, //时间窗口长度
                    sender);
        } else {
            am.setRepeating(AlarmManager.RTC, //时钟类型
                    calendar.getTimeInMillis(),//触发服务的起始时间
                    5,//理想条件下时间间隔
                    sender);
        }
        // Repeats every 86,400,000 ms, which is one day, from the computed time, and wakes the
        // device if it is asleep.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                1000 * 60 * 60 * 24, sender);
    }

    /**
     * 取消闹钟
     */
    public static void cancelDailyAlarm(Context context) {
        Intent intent = new Intent("hpjy.alarm.clock");
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The confirmation toast is shown whether or not an alarm was set.
        am.cancel(sender);
        ToastUtils.show(context, ResourceUtil.getString(R.string.close_alarm_clock_remind));
    }
}
