package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;

import java.util.List;

/**
 * The contacts picked in the contact picker.
 */
public class ContactsEvent {
    public List<ContactEntity> contacts;

    public ContactsEvent(List<ContactEntity> contacts) {
        this.contacts = contacts;
    }
}
