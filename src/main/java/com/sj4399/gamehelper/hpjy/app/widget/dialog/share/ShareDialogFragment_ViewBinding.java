/*
 * Binds the two share text views of ShareDialogFragment by id and type. On unbind it nulls them,
 * so the fragment no longer refers to the views.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view found is not a TextView.
    target.textWechatShare = Utils.findRequiredViewAsType(source, R.id.text_wechat_share, "field 'textWechatShare'", TextView.class);
    target.textQqShare = Utils.findRequiredViewAsType(source, R.id.text_qq_share, "field 'textQqShare'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textWechatShare = null;
    target.textQqShare = null;
  }
}
