/*
 * Keeps a checked flag on a LinearLayout and reports it as the platform's state_checked drawable
 * state, so state-list drawables on this layout can react to checking.
 */
package com.sj4399.android.sword.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
  private boolean checked = false;

  public CheckableLinearLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public CheckableLinearLayout(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
  }

  @Override public void setChecked(boolean isChecked) {
    // Only a real change triggers refreshDrawableState, which in turn calls onCreateDrawableState
    // below.
    if (isChecked != this.checked) {
      this.checked = isChecked;
      refreshDrawableState();
    }
  }

  @Override public boolean isChecked() {
    return this.checked;
  }

  @Override public void toggle() {
    setChecked(!this.checked);
  }

  @Override protected int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved so the checked state can be merged into the array without growing
    // it.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  @Override protected void drawableStateChanged() {
    super.drawableStateChanged();
    invalidate();
  }
}
