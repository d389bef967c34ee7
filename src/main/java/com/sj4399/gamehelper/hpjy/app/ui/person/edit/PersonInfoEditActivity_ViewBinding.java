/*
 * Binds the shared text field of PersonInfoEditActivity and its subclasses from a root view, and
 * clears it on unbind. The lookup is required and throws if the id is missing, and a second unbind
 * throws IllegalStateException.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.ClearEditText;
import com.sj4399.gamehelper.hpjy.R;

public class PersonInfoEditActivity_ViewBinding implements Unbinder {
  private PersonInfoEditActivity target;

  public PersonInfoEditActivity_ViewBinding(PersonInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoEditActivity_ViewBinding(PersonInfoEditActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the view is missing.
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.edit_personinfo_text, "field 'mClearEditText'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    PersonInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
  }
}
