package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;

/**
 * A contact was selected in the contact list.
 */
public class ContactAddedEvent {
    public ContactEntity contact;

    public ContactAddedEvent(ContactEntity contact) {
        this.contact = contact;
    }
}
