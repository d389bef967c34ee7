/*
 * Connects ConfirmDialogFragment to its layout: the constructor finds the message text view and
 * the cancel and confirm buttons in the given view and assigns them to the fragment's fields, and
 * unbind sets all three back to null.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.msg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class ConfirmDialogFragment_ViewBinding implements Unbinder {
  private ConfirmDialogFragment target;

  public ConfirmDialogFragment_ViewBinding(ConfirmDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, and the
    // error message names the field.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_comm_content, "field 'contentTextView'", TextView.class);
    target.cancelDialogBtn = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comm_cancel, "field 'cancelDialogBtn'", Button.class);
    target.sureDialogBtn = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comm_sure, "field 'sureDialogBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
    target.cancelDialogBtn = null;
    target.sureDialogBtn = null;
  }
}
