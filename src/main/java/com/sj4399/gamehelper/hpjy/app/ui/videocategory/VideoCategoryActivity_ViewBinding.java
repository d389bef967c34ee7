/*
 * Binds the activity's tab layout and view pager fields to their views by id with Butter Knife,
 * and clears them again in unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videocategory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;

public class VideoCategoryActivity_ViewBinding implements Unbinder {
  private VideoCategoryActivity target;

  public VideoCategoryActivity_ViewBinding(VideoCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCategoryActivity_ViewBinding(VideoCategoryActivity target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_video_category_common, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mFviedViewPager = Utils.findRequiredViewAsType(source, R.id.fviewpager_video_category_content, "field 'mFviedViewPager'", FixedViewPager.class);
  }

  @Override
  public void unbind() {
    VideoCategoryActivity target = this.target;
    // unbind works once per binding; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mFviedViewPager = null;
  }
}
