package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.gamehelper.hpjy.data.model.message.MessageEntity;

/**
 * New message counts from the server: the counts per kind and their total.
 */
public class NoticeCountEvent {
    public MessageEntity entity;
    public int count;

    public NoticeCountEvent(MessageEntity entity, int count) {
        this.entity = entity;
        this.count = count;
    }
}
