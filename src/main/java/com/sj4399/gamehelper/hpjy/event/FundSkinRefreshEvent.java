package com.sj4399.gamehelper.hpjy.event;

/**
 * The QQ number was submitted; skin fund screens keep it.
 */
public class FundSkinRefreshEvent {
    public String qq;

    public FundSkinRefreshEvent(String qq) {
        this.qq = qq;
    }
}
