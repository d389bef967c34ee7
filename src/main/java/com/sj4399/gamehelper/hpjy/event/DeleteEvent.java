package com.sj4399.gamehelper.hpjy.event;

/**
 * A long press on a message row asks to delete it: the message id, the list type and the row.
 */
public class DeleteEvent {
    public int id;
    public int type;
    public int position;

    public DeleteEvent(int id, int type, int position) {
        this.id = id;
        this.type = type;
        this.position = position;
    }
}
