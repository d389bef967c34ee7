package com.sj4399.android.sword.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines between the cells of a GridLayoutManager grid, drawn with a drawable: its intrinsic width
 * between columns and its intrinsic height below every row. The column gaps are shared out so all
 * cells keep the same width, and items spanning several columns are placed by their span.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public GridItemDecoration(Context context, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
        }
        int width = Math.max(0, divider.getIntrinsicWidth());
        // Cell i of n gets i*w/n on its left and w-(i+1)*w/n on its right, so the gaps between
        // cells are all w wide and every cell loses (n-1)*w/n.
        int left = spanIndex * width / spanCount;
        int right = width - (spanIndex + spanSize) * width / spanCount;
        outRect.set(left, 0, right, Math.max(0, divider.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        int lineWidth = Math.max(0, divider.getIntrinsicWidth());
        int lineHeight = Math.max(0, divider.getIntrinsicHeight());
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + params.bottomMargin;
            int right = child.getRight() + params.rightMargin;
            // Below the cell, reaching under the gap at its right.
            divider.setBounds(child.getLeft() - params.leftMargin, bottom, right + lineWidth, bottom + lineHeight);
            divider.draw(c);
            // Right of the cell, the cell's height.
            divider.setBounds(right, child.getTop() - params.topMargin, right + lineWidth, bottom);
            divider.draw(c);
        }
    }
}
