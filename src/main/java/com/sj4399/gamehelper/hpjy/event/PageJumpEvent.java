package com.sj4399.gamehelper.hpjy.event;

/**
 * Asks the sign-in page to close and open a main tab: 0 strategies, 1 videos, 2 the game tab.
 */
public class PageJumpEvent {
    public int type;

    public PageJumpEvent(int type) {
        this.type = type;
    }
}
