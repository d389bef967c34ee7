/*
 * Connects DanSubmitDialogFragment's title, content and sure-button fields to views found by id
 * under the given root, and fails at construction if one is missing or of the wrong type. unbind
 * clears those fields and the fragment reference.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.dan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class DanSubmitDialogFragment_ViewBinding implements Unbinder {
  private DanSubmitDialogFragment target;

  public DanSubmitDialogFragment_ViewBinding(DanSubmitDialogFragment target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text,
            "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text,
            "field 'contentText'", TextView.class);
    target.sureButton = Utils.findRequiredViewAsType(source, R.id.sure_button,
            "field 'sureButton'", Button.class);
  }

  @Override
  public void unbind() {
    DanSubmitDialogFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.contentText = null;
    target.sureButton = null;
  }
}
