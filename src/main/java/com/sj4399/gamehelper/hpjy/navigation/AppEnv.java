/*
 * Provides process-wide environment values: storage folders under the app's external data path,
 * created when the class first loads, and a User-Agent string describing app version, device,
 * screen, network and whether it runs in a virtual machine. The User-Agent is cached and rebuilt
 * only when the reported network type changes.
 */
package com.sj4399.gamehelper.hpjy.navigation;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;

import java.io.File;

public class AppEnv {
    public static final class StoragePaths {
        public static final String rootPath = Environment.getExternalStorageDirectory() + "/Android/data/com.sj4399.gamehelper.hpjy";
        /**
         * Static fields initialise in text order, so rootPath must stay above these lines;
         * otherwise ensureDirectory would read it as null.
         */
        public static final String apkPath = ensureDirectory("apk");
        public static final String imagePath = ensureDirectory("image");
        public static final String updatePath = ensureDirectory("update");

        private static String ensureDirectory(String subdir) {
            // For subdir "apk" this gives rootPath + "/apk/"; the directory is created if absent
            // and the path is returned with its trailing separator.
            String path = String.format("%s%s%s%s", rootPath, File.separator, subdir, File.separator);
            final File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return path;
        }
    }

    /***
     * UA标识缓存
     */
    public static final class UserAgent {
        /**
         * An empty cachedUserAgent means no string has been built yet; cachedNetworkType is the
         * network name that string was built for.
         */
        private static String cachedUserAgent = "";
        private static String cachedNetworkType = "";

        public static String getUserAgent() {
            String networkTypeName = NetworkUtils.getNetworkTypeName(HpjyApplication.getAppContext());
            // A different network name clears the cache, because the name is part of the string.
            if (!TextUtils.equals(cachedNetworkType, networkTypeName)) {
                cachedNetworkType = networkTypeName;
                cachedUserAgent = "";
            }

            if (TextUtils.isEmpty(cachedUserAgent)) {
                StringBuilder builder = new StringBuilder();
                builder.append("app.4399.gamehelper.hpjy/");
                builder.append("1.0.9");
                builder.append('(');

                builder.append("android");
                builder.append(';');

                builder.append(Build.BRAND);
                builder.append('_');
                builder.append(Build.MODEL);
                builder.append(';');

                builder.append(Build.VERSION.RELEASE);
                builder.append(';');

                builder.append(DensityUtils.getScreenWidth(HpjyApplication.getAppContext()));
                builder.append('x');
                builder.append(DensityUtils.getScreenHeight(HpjyApplication.getAppContext()));
                builder.append(';');

                builder.append(networkTypeName);
                builder.append(';');

                if (AppUtils.isVirtualMachine()) {
                    builder.append("vm");
                } else {
                    builder.append("rt");
                }
                builder.append(")");
                // The result has the form
                // app.4399.gamehelper.hpjy/1.0.9(android;BRAND_MODEL;RELEASE;WIDTHxHEIGHT;NETWORK;vm
                // or rt) and is escaped before caching.
                cachedUserAgent = escapeNonAscii(builder.toString());
            }

            return cachedUserAgent;
        }

        private static String escapeNonAscii(String input) {
            StringBuffer buf = new StringBuffer();
            int len = input.length();
            for (int i = 0; i < len; i++) {
                char ch = input.charAt(i);
                // Control characters (0 to 31) and anything from 127 up become a backslash, the
                // letter u and four hex digits, e.g. é (0xe9) gives u00e9 after the backslash;
                // each UTF-16 unit is escaped on its own.
                if (ch <= 31 || ch >= 127) {
                    buf.append(String.format("\\u%04x", (int) ch));
                } else {
                    buf.append(ch);
                }
            }
            return buf.toString();
        }
    }
}
