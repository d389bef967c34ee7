package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;

/**
 * A contact row was checked (type 1) or unchecked (type 2).
 */
public class ContactToggleEvent {
    public ContactEntity entity;
    public int type;

    public ContactToggleEvent(ContactEntity entity, int type) {
        this.entity = entity;
        this.type = type;
    }
}
