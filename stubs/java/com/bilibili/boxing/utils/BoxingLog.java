// Stand-in for the Boxing picture picker library (not served by any registry): its debug log.
package com.bilibili.boxing.utils;

import android.util.Log;

public class BoxingLog {
    public static void d(String msg) {
        Log.d("boxing", msg);
    }
}
