package com.sj4399.gamehelper.hpjy.event;

/**
 * Unread state of the chat messages, for the message screen's badge.
 */
public class ChatUnreadEvent {
    public boolean isRead;
    public int count;

    public ChatUnreadEvent(boolean isRead, int count) {
        this.isRead = isRead;
        this.count = count;
    }
}
