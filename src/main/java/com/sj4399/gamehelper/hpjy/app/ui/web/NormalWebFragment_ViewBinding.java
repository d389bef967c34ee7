/*
 * Binds NormalWebFragment's mWebContainer from source, and fails if flayout_web_container is
 * missing or is not a FrameLayout. unbind clears the field and forgets target, so a second unbind
 * throws.
 */
package com.sj4399.gamehelper.hpjy.app.ui.web;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class NormalWebFragment_ViewBinding implements Unbinder {
  private NormalWebFragment target;

  public NormalWebFragment_ViewBinding(NormalWebFragment target, View source) {
    this.target = target;

    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.flayout_web_container, "field 'mWebContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NormalWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContainer = null;
  }
}
