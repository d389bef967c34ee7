/*
 * Extends the AndroidX SwipeRefreshLayout so horizontal drags stay with its children: the down x
 * is remembered, and a move drifting further sideways than the touch slop is not intercepted.
 */
package com.sj4399.android.sword.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

  private int touchSlop;
  private float lastTouchX;

  public SwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initTouchSlop(context);
  }

  private void initTouchSlop(Context context) {
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        this.lastTouchX = MotionEvent.obtain(event).getX();
        break;
      // Example: with a 24 px slop and down at x 100, a move to x 130 gives 30 > 24 and returns
      // false; a move to x 110 falls through to the normal pull check.
      case MotionEvent.ACTION_MOVE:
        final float currentX = event.getX();
        final float xDiff = Math.abs(currentX - this.lastTouchX);
        if (xDiff > this.touchSlop) {
          return false;
        }
        break;
    }

    return super.onInterceptTouchEvent(event);
  }
}
