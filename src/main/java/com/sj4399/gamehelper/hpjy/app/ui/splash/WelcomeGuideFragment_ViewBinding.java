/*
 * Binds WelcomeGuideFragment's mGuidePager to the required FixedViewPager with id vp_common_pager,
 * looked up in the given source view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.gamehelper.hpjy.R;

public class WelcomeGuideFragment_ViewBinding implements Unbinder {
  private WelcomeGuideFragment target;

  public WelcomeGuideFragment_ViewBinding(WelcomeGuideFragment target, View source) {
    this.target = target;

    target.mGuidePager = Utils.findRequiredViewAsType(source, R.id.vp_common_pager, "field 'mGuidePager'", FixedViewPager.class);
  }

  @Override
  public void unbind() {
    WelcomeGuideFragment target = this.target;
    // The first unbind clears the target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuidePager = null;
  }
}
