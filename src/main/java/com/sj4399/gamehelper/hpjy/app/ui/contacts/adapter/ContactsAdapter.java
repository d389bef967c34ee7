/*
 * Recycler adapter for the full contact list; its constructor registers a ContactsDelegate, which
 * creates and binds each ContactEntity row.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;

public class ContactsAdapter extends ClickableRecyclerAdapter<ContactEntity> {
    public ContactsAdapter(Context context) {
        super(context);
        this.listHolder.addDelegate(new ContactsDelegate(context));
    }
}
