package com.sj4399.android.sword.tools.cache;

import com.sj4399.android.sword.tools.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A key/value store in a folder: each key is one file holding the value (Java serialization) and
 * the time it expires. An expired entry reads as null and is deleted.
 */
public class DiskCache {
    private static final long NEVER = Long.MAX_VALUE;

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    /**
     * The store in dir (created if missing); null when the folder cannot be made.
     */
    public static DiskCache open(File dir) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger.error("DiskCache", "cannot create " + dir);
            return null;
        }
        return new DiskCache(dir);
    }

    public void put(String key, Serializable value) {
        write(key, value, NEVER);
    }

    /**
     * The entry is kept for lifetimeMillis from now.
     */
    public void put(String key, Serializable value, int lifetimeMillis) {
        write(key, value, System.currentTimeMillis() + lifetimeMillis);
    }

    /**
     * The value stored under key, or null when there is none, it has expired or it cannot be
     * read.
     */
    public Object get(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                long expiresAt = in.readLong();
                if (System.currentTimeMillis() > expiresAt) {
                    in.close();
                    file.delete();
                    return null;
                }
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            Logger.error("DiskCache", "read " + key + ": " + e);
            return null;
        }
    }

    public void remove(String key) {
        file(key).delete();
    }

    private void write(String key, Serializable value, long expiresAt) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)));
            try {
                out.writeLong(expiresAt);
                out.writeObject(value);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.error("DiskCache", "write " + key + ": " + e);
        }
    }

    private File file(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()));
    }
}
