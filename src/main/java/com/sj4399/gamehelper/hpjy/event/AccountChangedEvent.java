package com.sj4399.gamehelper.hpjy.event;

/**
 * Posted after goods were exchanged: the account balance changed, so exchange screens reload.
 */
public class AccountChangedEvent {
    public String goodsId;

    public AccountChangedEvent(String goodsId) {
        this.goodsId = goodsId;
    }
}
