/*
 * Sets a view's background from a drawable resource, calling setBackground on API 21 and up and
 * the older setBackgroundDrawable below it.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.os.Build;
import android.view.View;

public class BackgroundUtils {
    public static void setBackgroundRes(View view, int resId) {
        if (Build.VERSION.SDK_INT >= 21) {  //Build.VERSION_CODES.LOLLIPOP
            view.setBackground(ResourceUtil.getDrawable(resId));
        } else {
            view.setBackgroundDrawable(ResourceUtil.getDrawable(resId));
        }
    }
}
