package com.sj4399.gamehelper.hpjy.utils;

import com.sj4399.gamehelper.hpjy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's publish times (Unix seconds, sent as text) into the short relative text the
 * lists show: "刚刚", "5分钟前", "3小时前", "2天前", then the date.
 */
public class DateFormatter {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A value that is not a number of seconds (already formatted text) is shown as it is; null
     * gives an empty text. Times up to a minute old, and times ahead of the clock, read "刚刚".
     * From a week on, the date shows: "MM-dd" within the current year, "yyyy-MM-dd" before it.
     */
    public static String format(String seconds) {
        if (seconds == null) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return seconds;
        }
        long now = System.currentTimeMillis();
        long passed = now / 1000 - time;
        if (passed < MINUTE) {
            return ResourceUtil.getString(R.string.utils_time_just_now);
        } else if (passed < HOUR) {
            return ResourceUtil.getString(R.string.utils_time_minutes_ago, passed / MINUTE);
        } else if (passed < DAY) {
            return ResourceUtil.getString(R.string.utils_time_hours_ago, passed / HOUR);
        } else if (passed < 7 * DAY) {
            return ResourceUtil.getString(R.string.utils_time_days_ago, passed / DAY);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time * 1000);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        String pattern = then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000));
    }
}
