/*
 * Looks up the three views by id and assigns them to the fragment's fields, failing at bind time
 * if a view is absent or of the wrong type. unbind clears those fields.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class AwardQqDialogFragment_ViewBinding implements Unbinder {
  private AwardQqDialogFragment target;

  public AwardQqDialogFragment_ViewBinding(AwardQqDialogFragment target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.award_qq_back_image, "field 'backImage'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.award_qq_edit_text, "field 'editText'", EditText.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.award_qq_submit_text, "field 'submitText'", TextView.class);
  }

  @Override
  public void unbind() {
    AwardQqDialogFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.editText = null;
    target.submitText = null;
  }
}
