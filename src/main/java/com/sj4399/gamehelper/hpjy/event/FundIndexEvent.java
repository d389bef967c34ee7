package com.sj4399.gamehelper.hpjy.event;

/**
 * The QQ number typed into the prize dialog, to be submitted.
 */
public class FundIndexEvent {
    public String qq;

    public FundIndexEvent(String qq) {
        this.qq = qq;
    }
}
