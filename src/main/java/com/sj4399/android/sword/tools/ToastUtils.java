package com.sj4399.android.sword.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts from text or a string resource. The application context is used so a
 * toast can outlive the screen that shows it.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int textRes) {
        Toast.makeText(context.getApplicationContext(), textRes, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToastRes(Context context, int textRes) {
        Toast.makeText(context.getApplicationContext(), textRes, Toast.LENGTH_LONG).show();
    }
}
