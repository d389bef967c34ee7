/*
 * View helpers for reading the status bar height and for showing or hiding views.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

public class ViewUtils {

    public static int getStatusBarHeight(Context context) {
        try {
            // Reads the platform's internal status_bar_height id by reflection and resolves it to
            // pixels; any failure prints the stack trace and returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
            return 0;
        }
    }

    public static void setViewVisible(View view, boolean isVisible) {
        // false maps to GONE, not INVISIBLE, so a hidden view gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static void setViewsVisible(boolean isVisible, View... views) {
        for (View view : views) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setViewVisibility(View view, int visability) {
        view.setVisibility(visability);
    }
}
