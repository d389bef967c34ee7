package cn.m4399.common;

import android.util.Log;

/**
 * The SDK's log: log and info for the flow, debug for details, logf for misuse of the SDK.
 */
public class Logger {
    private static final String TAG = "LoginSDK";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logf(String message) {
        Log.e(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
