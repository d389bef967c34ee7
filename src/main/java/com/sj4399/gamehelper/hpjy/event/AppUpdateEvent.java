package com.sj4399.gamehelper.hpjy.event;

/**
 * Result of an update check: whether a newer version is available.
 */
public class AppUpdateEvent {
    public boolean hasUpdate;

    public AppUpdateEvent(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
}
