/*
 * Static helpers tied to the application context: installing a downloaded APK, checking whether
 * packages are installed or older than a version code, building avatar URLs, reading the channel
 * from manifest metadata, copying text, caching a device-type check and detecting a first install.
 * Avatar URLs take a query suffix from AvatarConfig. The device check stores its result in
 * DeviceTypeConfig, so later calls skip the work.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.sj4399.android.sword.tools.PackageUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.local.prefs.AvatarConfig;
import com.sj4399.gamehelper.hpjy.data.local.prefs.DeviceTypeConfig;

import java.io.File;
import java.util.List;

public class AppUtils {
    /**
     * 安装文件
     */
    public static void installApk(File file) {
        // A null or missing file is ignored without any message.
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N a plain file URI may not be handed to another app, so the file is shared
        // through the FileProvider authority with a read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces all flags with the read grant, then addFlags adds the new-task
            // flag needed to start from the application context.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(HpjyApplication.getAppContext(), "com.sj4399"
                    + ".gamehelper.hpjy.fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean havePermisssion = HpjyApplication.getAppContext()
                        .getPackageManager().canRequestPackageInstalls();
                // Without install permission the user is sent to the unknown-sources screen and
                // nothing is installed; the caller must call installApk again afterwards.
                if (!havePermisssion) {
                    openUnknownSourceSettings(HpjyApplication.getAppContext());
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        List<ResolveInfo> resInfoList = HpjyApplication.getAppContext()
                .getPackageManager()
                .queryIntentActivities(intent, 0);
        // Starts only if some activity can handle the intent, so an unhandled intent is dropped
        // instead of failing.
        if (resInfoList.size() > 0) {
            HpjyApplication.getAppContext().startActivity(intent);
        }
    }

    /**
     * 开启安装未知来源权限
     */
    private static void openUnknownSourceSettings(Context context) {
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings
                .ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The avatar version goes in the query string, so a new version yields a new URL.
     */
    private static String getQuerySuffix() {
        return "?" + AvatarConfig.getInstance().getAvatarVersion();
    }

    public static boolean isPubgInstalled() {
        return PackageUtils.isInstalled(HpjyApplication.getAppContext(), "com.tencent.tmgp.pubgmhd");
    }

    public static boolean isPubgOutdated(int versionCode) {
        String pkg = "com.tencent.tmgp.pubgmhd";
        return isAppOutdated(pkg, versionCode);
    }

    /**
     * True only when the installed versionCode is below the given one: installed 120 against 121
     * gives true, and 121 gives false. Any exception in the lookup, such as one from a null info,
     * yields false.
     */
    public static boolean isAppOutdated(String pkg, int versionCode) {
        boolean isOutdated = false;
        try {
            PackageInfo info = PackageUtils.getPackageInfo(HpjyApplication.getAppContext(), pkg);
            if (info.versionCode < versionCode) {
                isOutdated = true;
            }
        } catch (Exception e) {
            isOutdated = false;
        }
        return isOutdated;
    }

    public static boolean isAppInstalled(String pkg) {
        return PackageUtils.isInstalled(HpjyApplication.getAppContext(), pkg);
    }

    /**
     * 获取头像
     */
    public static String getImageUrl(String avatar) {
        // A null avatar becomes 0; avatar 123 with avatar version 7 gives a path ending in
        // /123/middle?7.
        StringBuilder sb = new StringBuilder().append("http://avatar.example/")
                .append(avatar == null ? "0" : avatar).append("/middle")
                .append(getQuerySuffix());
        return sb.toString();
    }

    /**
     * 获取渠道号
     */
    public static String getChannel() {
        String channel = "youxihe";
        try {
            // The default is kept only when the package lookup fails; if the metadata lacks the
            // key, getString returns null and so does this method.
            ApplicationInfo applicationInfo = HpjyApplication.getAppContext().getPackageManager().getApplicationInfo(HpjyApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            channel = applicationInfo.metaData.getString("GAME_HELPER_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;

    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(String content) {
        ClipboardManager copy = (ClipboardManager) HpjyApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, content);
        copy.setPrimaryClip(clipData);
        ToastUtils.show(HpjyApplication.getAppContext(), R.string.copy_success);
    }

    /**
     * 检测是否运行在虚拟机中，结果会缓存
     */
    public static boolean isVirtualMachine() {
        boolean isVM;
        // unknown means no check has run yet. The boolean from c.a is then stored as vm or rt, and
        // later calls only read it back.
        if (DeviceTypeConfig.getInstance().getDeviceType().equals("unknown")) {
            isVM = com.mitetor.library.c.a(HpjyApplication.getAppContext(), new com.mitetor.library.d() {
                @Override
                public void a(String msg) {
                    Logger.log("WzAppUtils", msg);
                }
            });
            DeviceTypeConfig.getInstance().setDeviceType(isVM ? "vm" : "rt");

        } else {
            isVM = DeviceTypeConfig.getInstance().getDeviceType().equals("vm");

        }
        return isVM;
    }

    public static boolean isFirstInstall() {
        boolean isFirstInstall = false;
        try {
            PackageInfo packInfo = HpjyApplication.getAppContext().getPackageManager().getPackageInfo("com.sj4399.gamehelper.hpjy", 0);
            long firstInstallTime = packInfo.firstInstallTime;//应用第一次安装的时间
            long lastUpdateTime = packInfo.lastUpdateTime; //应用最后一次更新的时间
            // Equal install and update times mean the app has not been updated since it was
            // installed.
            if (firstInstallTime == lastUpdateTime) {
                isFirstInstall = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            isFirstInstall = false;
        }
        return isFirstInstall;
    }
}
