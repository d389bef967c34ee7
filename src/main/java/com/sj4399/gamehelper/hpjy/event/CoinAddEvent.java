package com.sj4399.gamehelper.hpjy.event;

/**
 * Coins were added to the user's account (sign-in, lottery).
 */
public class CoinAddEvent {
    public int amount;

    public CoinAddEvent(int amount) {
        this.amount = amount;
    }
}
