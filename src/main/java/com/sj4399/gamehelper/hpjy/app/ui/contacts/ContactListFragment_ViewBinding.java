/*
 * Connects ContactListFragment's six view fields to views found by id under the given root;
 * Utils.findRequiredViewAsType fails when a view is missing or of another type. unbind nulls those
 * fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.contacts.contactsletter.SideBar;

public class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  /**
   * The target is stored so unbind can later clear the same fragment's fields.
   */
  public ContactListFragment_ViewBinding(ContactListFragment target, View source) {
    this.target = target;

    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.contact_search_no_result_text, "field 'noResultTextView'", TextView.class);
    target.contactSearchLlayout = Utils.findRequiredViewAsType(source, R.id.contact_search_llayout, "field 'contactSearchLlayout'", LinearLayout.class);
    target.contactSideBar = Utils.findRequiredViewAsType(source, R.id.contacts_sidebar, "field 'contactSideBar'", SideBar.class);
    target.selectedRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_selected_recyclerview, "field 'selectedRecyclerView'", RecyclerView.class);
    target.contactSearchImage = Utils.findRequiredViewAsType(source, R.id.contact_search_image, "field 'contactSearchImage'", ImageView.class);
    target.contactEditText = Utils.findRequiredViewAsType(source, R.id.contact_editText, "field 'contactEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactListFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noResultTextView = null;
    target.contactSearchLlayout = null;
    target.contactSideBar = null;
    target.selectedRecyclerView = null;
    target.contactSearchImage = null;
    target.contactEditText = null;
  }
}
