/*
 * Binds LastPrizeActivity's tab layout, pager and content layout to views found under the given
 * root, which by default is the window's decor view, and nulls them on unbind. A missing id or a
 * view of the wrong class makes construction throw. unbind works once; a second call throws
 * because target is already null.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;

public class LastPrizeActivity_ViewBinding implements Unbinder {
  private LastPrizeActivity target;

  public LastPrizeActivity_ViewBinding(LastPrizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LastPrizeActivity_ViewBinding(LastPrizeActivity target, View source) {
    this.target = target;

    target.mFundTabs = Utils.findRequiredViewAsType(source, R.id.last_prize_tabs, "field 'mFundTabs'", SlidingTabLayout.class);
    target.mFundViewpager = Utils.findRequiredViewAsType(source, R.id.last_prize_viewpager, "field 'mFundViewpager'", FixedViewPager.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.rlayout_last_prize_content, "field 'mLoadingView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LastPrizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.mFundTabs = null;
    target.mFundViewpager = null;
    target.mLoadingView = null;
  }
}
