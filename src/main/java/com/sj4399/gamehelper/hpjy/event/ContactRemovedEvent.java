package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;

/**
 * A contact was removed from the selection.
 */
public class ContactRemovedEvent {
    public ContactEntity entity;

    public ContactRemovedEvent(ContactEntity entity) {
        this.entity = entity;
    }
}
