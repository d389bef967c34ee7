/*
 * Binds ContactsListActivity's titleText and completedTextView to their layout views, and clears
 * both again on unbind.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class ContactsListActivity_ViewBinding implements Unbinder {
    private ContactsListActivity target;

    public ContactsListActivity_ViewBinding(ContactsListActivity target) {
        // Uses the window's decor view as the root for finding the views.
        this(target, target.getWindow().getDecorView());
    }

    public ContactsListActivity_ViewBinding(ContactsListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or if the view found is not a
        // TextView.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'titleText'", TextView.class);
        target.completedTextView = Utils.findRequiredViewAsType(source, R.id.contact_complete_text, "field 'completedTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactsListActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.completedTextView = null;
    }
}
