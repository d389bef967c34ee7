/*
 * Looks up the back image, the message text and the confirm text by id and assigns them to the
 * fragment's fields, failing at bind time if any view is missing or mistyped. unbind clears them.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class FundLuckDrawDialogFragment_ViewBinding implements Unbinder {
  private FundLuckDrawDialogFragment target;

  public FundLuckDrawDialogFragment_ViewBinding(FundLuckDrawDialogFragment target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.skin_luck_draw_back_image, "field 'backImage'", ImageView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.skin_luck_draw_content_text, "field 'contentText'", TextView.class);
    target.luckDrawText = Utils.findRequiredViewAsType(source, R.id.skin_luck_draw_submit_text, "field 'luckDrawText'", TextView.class);
  }

  @Override
  public void unbind() {
    FundLuckDrawDialogFragment target = this.target;
    // Single use: the target is cleared first, so a repeated unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.contentText = null;
    target.luckDrawText = null;
  }
}
