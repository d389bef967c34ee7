package com.sj4399.gamehelper.hpjy.event;

/**
 * Skin debris was added to the user's account (lottery).
 */
public class DebrisAddEvent {
    public int amount;

    public DebrisAddEvent(int amount) {
        this.amount = amount;
    }
}
