package com.sj4399.gamehelper.hpjy.event;

/**
 * Posted when a package was added (type 0) or removed (other types).
 */
public class AppInstalledEvent {
    public int type;
    public String packageName;

    public AppInstalledEvent(int type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }
}
