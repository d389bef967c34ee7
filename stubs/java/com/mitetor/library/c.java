// Stand-in for the emulator-detection library com.mitetor.library (no Maven registry serves it),
// named as the app calls it: a(context, log) tells whether the app runs in an emulator, from the
// build properties emulators report.
package com.mitetor.library;

import android.content.Context;
import android.os.Build;

public class c {

    public static boolean a(Context context, d log) {
        String[] signs = {Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.HARDWARE, Build.PRODUCT};
        String[] emulatorMarks = {"generic", "emulator", "Android SDK built for", "Genymotion", "goldfish",
                "ranchu", "vbox86", "sdk_gphone"};
        for (String sign : signs) {
            if (sign == null) {
                continue;
            }
            for (String mark : emulatorMarks) {
                if (sign.toLowerCase().contains(mark.toLowerCase())) {
                    if (log != null) {
                        log.a("emulator: " + sign);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
