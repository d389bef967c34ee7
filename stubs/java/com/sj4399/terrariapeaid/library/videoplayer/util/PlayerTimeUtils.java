// Stand-in for the in-house video player library (not in the tree): the duration formatting its
// callers use.
package com.sj4399.terrariapeaid.library.videoplayer.util;

import java.util.Locale;

/** Formats a play time given in milliseconds. */
public final class PlayerTimeUtils {

    private PlayerTimeUtils() {
    }

    /** "mm:ss" under an hour, "h:mm:ss" from an hour on; e.g. 125000 gives "02:05". */
    public static String formatTime(long millis) {
        long total = Math.max(0, millis) / 1000;
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long seconds = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
