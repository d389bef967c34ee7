/*
 * Fills PagerIndicator's marks with ImageViews, 3 dp apart on each side. Each one shows the
 * selected or unselected drawable resource given to setIndicatorDrawables.
 */
package com.sj4399.android.sword.widget.slider.indicator;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Dots showing one drawable for the current item and another for the rest.
 */
public class CirclePagerIndicator extends PagerIndicator {

    /**
     * Drawable resource ids; 0 means not set yet.
     */
    private int selectedDrawable;
    private int unselectedDrawable;

    public CirclePagerIndicator(Context context) {
        super(context);
    }

    public void setIndicatorDrawables(int selectedRes, int unselectedRes) {
        selectedDrawable = selectedRes;
        unselectedDrawable = unselectedRes;
        // Reapplies the current index so dots already built pick up the new drawables.
        setCurrentIndex(currentIndex);
    }

    @Override
    protected View createIndicatorView() {
        ImageView dot = new ImageView(getContext());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        dot.setLayoutParams(params);
        return dot;
    }

    @Override
    protected void updateIndicatorView(View view, boolean selected) {
        int res = selected ? selectedDrawable : unselectedDrawable;
        // With a 0 id the dot's image is left as it is, so dots stay blank until
        // setIndicatorDrawables is called.
        if (res != 0) {
            ((ImageView) view).setImageResource(res);
        }
    }
}
