/*
 * Static wrappers over android.util.Log at debug, warn and error level; each passes the message
 * through String.valueOf, so a null message logs as "null".
 */
package com.sj4399.android.sword.tools.logger;

import android.util.Log;

/**
 * Log output through android.util.Log under the caller's tag.
 */
public class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
