// Stand-in for the Boxing picture picker library (not served by any registry): the directories the
// picker and camera write to.
package com.bilibili.boxing.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class BoxingFileHelper {
    /** A sub-directory of the shared DCIM directory, or null without external storage. */
    public static String getExternalDCIM(String subDir) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (dcim == null) {
            return null;
        }
        return subDir == null ? dcim.getAbsolutePath() : new File(dcim, subDir).getAbsolutePath();
    }

    /** Makes the directory if it is not there; true when it exists afterwards. */
    public static boolean createFile(String path) throws ExecutionException, InterruptedException {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The picker's own cache directory, made if needed; null when it cannot be made. */
    public static String getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "boxing");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
