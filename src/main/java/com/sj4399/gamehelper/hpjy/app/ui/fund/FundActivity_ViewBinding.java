/*
 * Connects FundActivity's six view fields to views in its layout and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root. Each lookup
 * throws if a view id is missing or, for typed lookups, if the view has the wrong class. unbind
 * nulls every field and can run only once.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;

public class FundActivity_ViewBinding implements Unbinder {
  private FundActivity target;

  public FundActivity_ViewBinding(FundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FundActivity_ViewBinding(FundActivity target, View source) {
    this.target = target;

    target.mFundTabs = Utils.findRequiredViewAsType(source, R.id.fund_tabs, "field 'mFundTabs'", SlidingTabLayout.class);
    target.mFundViewpager = Utils.findRequiredViewAsType(source, R.id.fund_viewpager, "field 'mFundViewpager'", FixedViewPager.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.fund_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mLastPrizeBtn = Utils.findRequiredViewAsType(source, R.id.fund_last_prize_btn, "field 'mLastPrizeBtn'", TextView.class);
    // Looked up without a type because the field is declared as a plain View, so any view class
    // works for the red dot.
    target.mRedCircleRemind = Utils.findRequiredView(source, R.id.fund_red_circle_remind, "field 'mRedCircleRemind'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.rlayout_fund_content, "field 'mLoadingView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FundActivity target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFundTabs = null;
    target.mFundViewpager = null;
    target.mBackBtn = null;
    target.mLastPrizeBtn = null;
    target.mRedCircleRemind = null;
    target.mLoadingView = null;
  }
}
