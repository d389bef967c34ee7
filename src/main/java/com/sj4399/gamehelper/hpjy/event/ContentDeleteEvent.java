package com.sj4399.gamehelper.hpjy.event;

/**
 * An item of a message list was deleted on the server; the list removes the row at position.
 */
public class ContentDeleteEvent {
    public int position;

    public ContentDeleteEvent(int position) {
        this.position = position;
    }
}
