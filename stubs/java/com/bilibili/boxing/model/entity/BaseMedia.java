// Stand-in for the Boxing picture picker library (not served by any registry): one picked image,
// a local file path and its size in bytes.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public class BaseMedia implements Serializable {
    private final String path;
    private final long size;

    public BaseMedia(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
