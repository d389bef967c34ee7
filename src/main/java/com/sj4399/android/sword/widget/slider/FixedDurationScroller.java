/*
 * A Scroller that ignores any duration a caller passes and runs every scroll over its own
 * duration, 1000 ms unless the three-argument constructor sets another.
 */
package com.sj4399.android.sword.widget.slider;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/***
 * Modify the viewpager page scroller scroll duration.
 */
public class FixedDurationScroller extends Scroller {
  private int duration = 1000;

  public FixedDurationScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
    this(context, interpolator);
    this.duration = duration;
  }

  @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    // A duration that ViewPager computes and passes in is discarded here.
    super.startScroll(startX, startY, dx, dy, this.duration);
  }

  @Override public void startScroll(int startX, int startY, int dx, int dy) {
    super.startScroll(startX, startY, dx, dy, duration);
  }
}
