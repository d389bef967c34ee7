package com.sj4399.android.sword.widget.slider.indicator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of one mark per slider item, the mark of the current item drawn selected.
 */
public abstract class PagerIndicator extends LinearLayout {

    protected int indicatorCount;
    protected int currentIndex;

    public PagerIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds the marks, the first one selected.
     */
    public void setIndicatorCount(int count) {
        indicatorCount = count;
        currentIndex = 0;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(createIndicatorView());
        }
        updateIndicators();
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        updateIndicators();
    }

    private void updateIndicators() {
        for (int i = 0; i < getChildCount(); i++) {
            updateIndicatorView(getChildAt(i), i == currentIndex);
        }
    }

    protected abstract View createIndicatorView();

    protected abstract void updateIndicatorView(View view, boolean selected);
}
