package com.sj4399.gamehelper.hpjy.event;

/**
 * Posted by the favorite screen when its edit button changes the edit mode of a tab
 * (type 0 = strategy tab, 1 = video tab).
 */
public class FavoriteDeleteEvent {
    public int type;
    public boolean enabled;

    public FavoriteDeleteEvent(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }
}
