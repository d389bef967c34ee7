package com.sj4399.gamehelper.hpjy.event;

/**
 * Asks the main screen to show tab (0 home, 1 video, 2 dynamics, 3 game) and its sub tab.
 */
public class TabSwitchEvent {
    public int tab;
    public int subTab;

    public TabSwitchEvent(int tab) {
        this.tab = tab;
    }

    public TabSwitchEvent(int tab, int subTab) {
        this.tab = tab;
        this.subTab = subTab;
    }
}
