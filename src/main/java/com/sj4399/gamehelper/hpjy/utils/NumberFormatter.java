package com.sj4399.gamehelper.hpjy.utils;

import com.sj4399.gamehelper.hpjy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display text for counts, file sizes, record times and exchange states.
 */
public class NumberFormatter {

    /**
     * Counts below 10000 show as they are; larger ones in 万 with one decimal, the ".0" dropped:
     * 12345 gives "1.2万", 30000 gives "3万".
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        long tenths = count / 1000;
        String number = tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
        return ResourceUtil.getString(R.string.utils_count_ten_thousand, number);
    }

    /**
     * Bytes in the largest unit that keeps the number at 1 or more, with two decimals: "0B",
     * "512.00KB", "12.35MB", "1.20GB".
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024d;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /**
     * A record time in Unix seconds as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * The state of an exchange: 1 details to fill in, 2 being sent, 3 sent, 4 expired; other
     * values give an empty text.
     */
    public static String formatStatus(int status) {
        switch (status) {
            case 1:
                return ResourceUtil.getString(R.string.utils_exchange_state_to_fill);
            case 2:
                return ResourceUtil.getString(R.string.utils_exchange_state_sending);
            case 3:
                return ResourceUtil.getString(R.string.utils_exchange_state_sent);
            case 4:
                return ResourceUtil.getString(R.string.utils_exchange_state_expired);
            default:
                return "";
        }
    }
}
