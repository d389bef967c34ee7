package com.sj4399.android.sword.tools;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps downloaded files.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The app's external files folder, or its internal one when no external storage is mounted.
     */
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
