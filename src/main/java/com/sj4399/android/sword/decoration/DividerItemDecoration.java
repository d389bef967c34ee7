/*
 * Reserves a gap after each list item in getItemOffsets and paints the drawable into that gap in
 * onDraw, so both methods must agree on orientation and drawable size. RecyclerView asks for the
 * offsets during layout and calls onDraw before drawing the children on each frame, so the divider
 * sits under the items.
 */
package com.sj4399.android.sword.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable after every item of a list: below each item for VERTICAL (1), its intrinsic
 * height thick, or right of each item for HORIZONTAL (0), its intrinsic width thick.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final Drawable divider;
    private final int orientation;

    /**
     * Any orientation value other than VERTICAL is handled as horizontal by both methods; the one
     * drawable is shared by every item and only its bounds change per child.
     */
    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // The gap is reserved below every item, the last one included; with a drawable 2 px
            // tall each row gets 2 px more space under it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // The divider follows the child's bottom margin and its current translation, so it
                // moves with animating items; bottom 100, margin 4 and translationY 2.6 give top
                // 100 + 4 + 3 = 107.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // It spans the parent's width inside the parent's left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
            } else {
                // Mirrors the vertical case: right edge plus right margin plus rounded
                // translationX, spanning the parent's height inside its vertical padding.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
