package cn.m4399.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.m4399.common.Logger;

public class CommonUtils {

    /** The host app's distribution channel: its "channel" meta-data, or "" without one. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("channel") != null) {
                return String.valueOf(info.metaData.get("channel"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug("no package info: " + e.getMessage());
        }
        return "";
    }

    /** The decoded value of the URL's query parameter, or "" when the URL has none. */
    public static String getUrlParameter(String url, String name) {
        String value = Uri.parse(url).getQueryParameter(name);
        return value == null ? "" : value;
    }
}
