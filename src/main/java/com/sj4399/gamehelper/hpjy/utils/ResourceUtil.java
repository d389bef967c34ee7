/*
 * Reads strings, colors, drawables and dimensions from the application context's resources, so
 * callers need no Context of their own. Every lookup goes through getResources and depends on
 * HpjyApplication.getAppContext.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

public final class ResourceUtil {

    public static String getString(int stringId) {
        return getResources().getString(stringId);
    }


    public static String getString(int stringId, Object... args) {
        return getResources().getString(stringId, args);
    }

    public static int getColor(int colorId) {
        // From API 23 the theme-aware overload is used, and older versions fall back to the call
        // without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getColor(colorId, HpjyApplication.getAppContext().getTheme());
        }
        return getResources().getColor(colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        // Drawables follow the same split, with the theme-aware overload from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(drawableId, HpjyApplication.getAppContext().getTheme());
        }
        return getResources().getDrawable(drawableId);
    }

    private static Resources getResources() {
        return HpjyApplication.getAppContext().getResources();
    }

    public static String getText(TextView view) {
        // A null view yields the empty string instead of throwing.
        if (view != null) return view.getText().toString();
        else return "";
    }

    public static int getDimensionPixelSize(int dimen) {
        return getResources().getDimensionPixelSize(dimen);
    }
}
