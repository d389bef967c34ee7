package com.sj4399.gamehelper.hpjy.events;

/**
 * The fund balance after an exchange.
 */
public class FundAmountEvent {
    public float amount;

    public FundAmountEvent(float amount) {
        this.amount = amount;
    }
}
