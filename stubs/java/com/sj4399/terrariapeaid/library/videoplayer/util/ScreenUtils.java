// Stand-in for the in-house video player library (not in the tree): the screen query its callers use.
package com.sj4399.terrariapeaid.library.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowInsets;

/** Screen facts for laying out around the player. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** True when the window of the context's activity reports a display cutout (API 28 and up). */
    public static boolean isNotchScreen(Context context) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return false;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
