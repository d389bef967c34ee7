/*
 * Binds and releases the text view used by DeleteConfirmDialogFrament: the constructor looks up
 * text_dialog_message_delete in the given view and stores it in the fragment, and unbind clears
 * it.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.delete;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class DeleteConfirmDialogFrament_ViewBinding implements Unbinder {
  private DeleteConfirmDialogFrament target;

  public DeleteConfirmDialogFrament_ViewBinding(DeleteConfirmDialogFrament target, View source) {
    this.target = target;

    target.deleteTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_message_delete, "field 'deleteTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteConfirmDialogFrament target = this.target;
    // A second unbind fails here, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteTextView = null;
  }
}
