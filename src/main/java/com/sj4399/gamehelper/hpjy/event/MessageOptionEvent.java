package com.sj4399.gamehelper.hpjy.event;

/**
 * A tap on a board message: the message, its row, its author and text.
 */
public class MessageOptionEvent {
    public String id;
    public int position;
    public String uid;
    public String nick;
    public String content;

    public MessageOptionEvent(String id, int position, String uid, String nick, String content) {
        this.id = id;
        this.position = position;
        this.uid = uid;
        this.nick = nick;
        this.content = content;
    }
}
