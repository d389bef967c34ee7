package com.sj4399.gamehelper.hpjy.event;

/**
 * Posted by the favorite tabs. Types 0 (video tab) and 1 (strategy tab) tell the favorite
 * screen whether the tab has items to edit; types 2 and 3 tell the other tab to leave edit
 * mode after a failed delete.
 */
public class CollectStateEvent {
    public int type;
    public boolean hasData;

    public CollectStateEvent(int type, boolean hasData) {
        this.type = type;
        this.hasData = hasData;
    }
}
