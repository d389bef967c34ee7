/*
 * Binds the next button of PermissionDialogFragment by id and clears it again on unbind.
 * findRequiredViewAsType throws if the view is missing or is not a TextView.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.permission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class PermissionDialogFragment_ViewBinding implements Unbinder {
  private PermissionDialogFragment target;

  public PermissionDialogFragment_ViewBinding(PermissionDialogFragment target, View source) {
    this.target = target;

    target.DialogNextBtn = Utils.findRequiredViewAsType(source, R.id.permission_dialog_next_btn, "field 'DialogNextBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialogFragment target = this.target;
    // A second unbind throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.DialogNextBtn = null;
  }
}
