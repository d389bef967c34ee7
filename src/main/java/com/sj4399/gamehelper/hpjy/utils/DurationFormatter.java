package com.sj4399.gamehelper.hpjy.utils;

import java.util.Locale;

/**
 * Shows a length of time in seconds as a clock: "05:32" for a video, "1:02:09" from an hour on.
 */
public class DurationFormatter {

    /**
     * Negative lengths show as "00:00".
     */
    public static String format(int seconds) {
        int total = Math.max(seconds, 0);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int rest = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
