/*
 * Binds the fragment's web container from the inflated layout as an optional view, so it stays
 * null when the id is absent, and nulls it again on unbind.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news.detail;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.hpjy.R;

public class NewsDetailWebBaseFragment_ViewBinding implements Unbinder {
  private NewsDetailWebBaseFragment target;

  public NewsDetailWebBaseFragment_ViewBinding(NewsDetailWebBaseFragment target, View source) {
    this.target = target;

    target.mWebContainer = Utils.findOptionalViewAsType(source, R.id.flayout_web_container, "field 'mWebContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailWebBaseFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContainer = null;
  }
}
