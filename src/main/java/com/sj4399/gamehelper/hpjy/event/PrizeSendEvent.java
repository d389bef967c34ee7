package com.sj4399.gamehelper.hpjy.event;

/**
 * Result of sending the delivery details of a prize (0 = sent).
 */
public class PrizeSendEvent {
    public int status;

    public PrizeSendEvent(int status) {
        this.status = status;
    }
}
