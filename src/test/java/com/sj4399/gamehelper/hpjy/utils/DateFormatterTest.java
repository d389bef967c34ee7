/*
 * Checks DateFormatter.format on strings of Unix seconds. Times within the last week read as
 * relative Chinese phrases, and older times as a yyyy-MM-dd date. A string that is already a date
 * comes back unchanged.
 */
package com.sj4399.gamehelper.hpjy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

    /**
     * Gives a Unix-seconds string, the form that format takes; a negative argument gives a time in
     * the future.
     */
    private static String secondsAgo(long seconds) {
        return String.valueOf(System.currentTimeMillis() / 1000 - seconds);
    }

    @Test
    public void recentTimesReadAsTimeAgo() {
        assertEquals("刚刚", DateFormatter.format(secondsAgo(20)));
        // A time 300 seconds in the future still reads as 刚刚.
        assertEquals("刚刚", DateFormatter.format(secondsAgo(-300)));
        assertEquals("5分钟前", DateFormatter.format(secondsAgo(5 * 60 + 10)));
        assertEquals("3小时前", DateFormatter.format(secondsAgo(3 * 3600 + 60)));
        assertEquals("6天前", DateFormatter.format(secondsAgo(6 * 86400 + 60)));
    }

    @Test
    public void olderTimesShowTheDate() {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        String seconds = String.valueOf(lastYear.getTimeInMillis() / 1000);
        String expected = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(lastYear.getTime());
        assertEquals(expected, DateFormatter.format(seconds));
        assertEquals("2018-05-01", DateFormatter.format("2018-05-01"));
    }
}
