package com.sj4399.android.sword.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts to the main thread.
 */
public class HandlerUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    /**
     * Drops task if it is still waiting.
     */
    public static void remove(Runnable task) {
        HANDLER.removeCallbacks(task);
    }
}
