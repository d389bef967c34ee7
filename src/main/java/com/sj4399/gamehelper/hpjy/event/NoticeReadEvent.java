package com.sj4399.gamehelper.hpjy.event;

/**
 * The messages of one kind were read (1 praise, 2 fans, 3 comments, 4 mentions, 5 system,
 * 6 board).
 */
public class NoticeReadEvent {
    public int type;

    public NoticeReadEvent(int type) {
        this.type = type;
    }
}
