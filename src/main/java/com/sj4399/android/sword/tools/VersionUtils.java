package com.sj4399.android.sword.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * This app's version.
 */
public class VersionUtils {

    private VersionUtils() {
    }

    /**
     * The versionName of the installed app, or "" when the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
