/*
 * Persists one UpdateEntity under the fixed key "data" in a DiskCache inside the app's files
 * directory, so each save replaces the previous entry.
 */
package com.sj4399.gamehelper.hpjy.core.update;

import com.sj4399.android.sword.tools.cache.DiskCache;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.model.UpdateEntity;

import java.io.File;

/**
 * 用于缓存UpdateEntity
 */
public class UpdateCache {
    public static void save(UpdateEntity entity) {
        getStorage().put("data", entity);
    }

    public static UpdateEntity load() {
        return (UpdateEntity) getStorage().get("data");
    }

    public static void clear() {
        getStorage().remove("data");
    }

    /**
     * Opens the cache on every call; all three methods share this one directory.
     */
    private static DiskCache getStorage() {
        return DiskCache.open(
                new File(HpjyApplication.getAppContext().getFilesDir(), ".UPATE")
        );
    }
}
