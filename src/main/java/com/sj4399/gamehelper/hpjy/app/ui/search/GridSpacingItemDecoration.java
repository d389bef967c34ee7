/*
 * Gives grid items a bottom gap and a horizontal gap set by column, where the column is the
 * adapter position modulo spanCount. For example, with spanCount 3 and sideSpace 20, column 0 gets
 * right 20, column 2 gets left 20, and column 1 gets 10 on each side.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int bottomSpace;
    private final int sideSpace;
    private final int spanCount;

    public GridSpacingItemDecoration(int bottomSpace, int sideSpace, int spanCount) {
        this.bottomSpace = bottomSpace;
        this.spanCount = spanCount;
        this.sideSpace = sideSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                  RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);

        // spanCount must not be zero, or this throws ArithmeticException. With spanCount 1, every
        // item falls in the first branch.
        int column = position % spanCount;

        if (column == 0) {
            outRect.left = 0;
            outRect.right = sideSpace;
        } else if (column == spanCount - 1) {
            outRect.left = sideSpace;
            outRect.right = 0;
        } else {
            outRect.left = sideSpace / 2;
            outRect.right = sideSpace / 2;
        }

        outRect.bottom = bottomSpace;
    }
}
