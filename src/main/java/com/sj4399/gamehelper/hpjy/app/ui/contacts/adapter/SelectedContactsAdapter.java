/*
 * Recycler adapter for the row of picked contacts, drawn by SelectedContactsDelegate. Items are
 * added and removed one at a time, and each change redraws the whole list.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;

public class SelectedContactsAdapter extends ClickableRecyclerAdapter<ContactEntity> {

    public SelectedContactsAdapter(Context context) {
        super(context);
        this.listHolder.addDelegate(new SelectedContactsDelegate(context));
    }

    /** Adds a picked contact at the end of the row. */
    public void addItem(ContactEntity entity) {
        data.add(entity);
        notifyDataSetChanged();
    }

    public void removeContact(ContactEntity entity) {
        // A null entity is ignored, so nothing is removed and no redraw happens.
        if (entity == null) {
            return;
        }
        data.remove(entity);
        notifyDataSetChanged();
    }
}
