package com.sj4399.gamehelper.hpjy.core.download.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

import java.io.File;

/**
 * Where downloads are saved and how a task is named.
 */
public class DownloadUtils {

    /** Games and other files started from the app's pages. */
    public static final int TYPE_GAME = 0;
    /** The app's own update packages. */
    public static final int TYPE_UPDATE = 1;

    /**
     * The file for url: the last segment of its path, in the app's download folder for type
     * (TYPE_GAME: "game", TYPE_UPDATE: "update"). A url without a plain file name is saved under its
     * hash with ".apk".
     */
    public static String getSavePath(int type, String url) {
        File folder = new File(getDownloadRoot(), type == TYPE_UPDATE ? "update" : "game");
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || name.contains("/") || name.equals(".") || name.equals("..")) {
            name = Integer.toHexString(String.valueOf(url).hashCode()) + ".apk";
        }
        return new File(folder, name).getAbsolutePath();
    }

    /**
     * The task id: the same url saved to the same path is always the same task.
     */
    public static int generateId(String url, String savePath) {
        return (url + "\n" + savePath).hashCode();
    }

    /**
     * The app's folder for downloads on shared storage, or in its private files when there is no
     * shared storage.
     */
    public static File getDownloadRoot() {
        Context context = HpjyApplication.getAppContext();
        File root = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (root == null) {
            root = new File(context.getFilesDir(), "download");
        }
        return root;
    }
}
