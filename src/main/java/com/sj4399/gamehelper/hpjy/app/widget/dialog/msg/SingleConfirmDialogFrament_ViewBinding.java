/*
 * Connects SingleConfirmDialogFrament to its layout: the constructor assigns the title view,
 * message view and button found in the given view, and throws if any is missing or of the wrong
 * type; unbind nulls them again.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.msg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class SingleConfirmDialogFrament_ViewBinding implements Unbinder {
  private SingleConfirmDialogFrament target;

  public SingleConfirmDialogFrament_ViewBinding(SingleConfirmDialogFrament target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_confirm_title, "field 'mTitleTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_confirm_content, "field 'mContentTextView'", TextView.class);
    target.mSureButton = Utils.findRequiredViewAsType(source, R.id.text_dialog_confirm_sure, "field 'mSureButton'", Button.class);
  }

  @Override
  public void unbind() {
    SingleConfirmDialogFrament target = this.target;
    // Clearing target before the fields makes any later unbind call fail with
    // IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mContentTextView = null;
    target.mSureButton = null;
  }
}
