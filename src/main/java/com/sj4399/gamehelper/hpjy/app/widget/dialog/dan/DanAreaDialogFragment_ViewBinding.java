/*
 * Connects DanAreaDialogFragment's four label fields to views found by id under the given root,
 * and fails at construction if a required view is missing or is not a TextView. unbind nulls those
 * fields and drops the fragment reference, so a second unbind throws IllegalStateException.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.dan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class DanAreaDialogFragment_ViewBinding implements Unbinder {
  private DanAreaDialogFragment target;

  public DanAreaDialogFragment_ViewBinding(DanAreaDialogFragment target, View source) {
    this.target = target;

    target.androidWechatText = Utils.findRequiredViewAsType(source, R.id.android_wechat_text,
            "field 'androidWechatText'", TextView.class);
    target.androidQqText = Utils.findRequiredViewAsType(source, R.id.android_qq_text,
            "field 'androidQqText'", TextView.class);
    target.iphoneWechatText = Utils.findRequiredViewAsType(source, R.id.iphone_wechat_text,
            "field 'iphoneWechatText'", TextView.class);
    target.iphoneQqText = Utils.findRequiredViewAsType(source, R.id.iphone_qq_text,
            "field 'iphoneQqText'", TextView.class);
  }

  @Override
  public void unbind() {
    DanAreaDialogFragment target = this.target;
    // A null target means the bindings were already cleared, so unbind may succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.androidWechatText = null;
    target.androidQqText = null;
    target.iphoneWechatText = null;
    target.iphoneQqText = null;
  }
}
