package com.sj4399.gamehelper.hpjy.event;

/**
 * Visibility of the game manager entry asked by a news page (0, 1 or 2).
 */
public class GameMgrVisibilityEvent {
    public int state;

    public GameMgrVisibilityEvent(int state) {
        this.state = state;
    }
}
