/*
 * Lays out children left to right and starts a new row when the next child's width plus its
 * horizontal margins would pass the width given by the parent. onMeasure groups the children into
 * rows and records each row's tallest child, margins included. onLayout reuses those two lists, so
 * it depends on a measure pass having run first. The measured size is the widest row by the sum of
 * row heights, whatever the measure mode. setOnItemClickListener attaches a handler to each
 * current child that reports its index.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.a4399.library_emoji.utils.DisplayUtils;
import com.sj4399.gamehelper.hpjy.R;

import java.util.ArrayList;
import java.util.List;

public class MCFlowLayout extends ViewGroup {
    private Context context;
    // 行的集合
    private List<List<View>> rows = new ArrayList<>();
    // 每一行的高度
    private List<Integer> rowHeights = new ArrayList<>();

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private int itemMargin;
    private int lineMargin;
    private int itemGap;
    private int textSize;

    private int textColor;

    public MCFlowLayout(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;

        // Dimensions and the color are read by index from the MCFlowLayout styleable with dp-based
        // defaults, except textSize, whose default of 13 is raw pixels; the array is recycled
        // right after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.MCFlowLayout);
        itemMargin = typedArray.getDimensionPixelSize(2, DisplayUtils.dp2px(context, 16));
        lineMargin = typedArray.getDimensionPixelSize(4, DisplayUtils.dp2px(context, 4));
        itemGap = typedArray.getDimensionPixelSize(3, DisplayUtils.dp2px(context, 8));
        textSize = typedArray.getDimensionPixelSize(1, 13);
        textColor = typedArray.getColor(0, DEFAULT_TEXT_COLOR);
        typedArray.recycle();

    }

    /**
     * Returning MarginLayoutParams for children inflated from XML is what makes the casts in
     * onMeasure and onLayout hold; a child carrying plain LayoutParams would throw
     * ClassCastException there.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the size of the width spec is used as the wrap limit, so a spec with size 0 puts
        // each child on a row of its own.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // 清空缓存
        rows.clear();
        rowHeights.clear();

        // 存储每一行所有的childView
        List<View> childViews = new ArrayList<>();
        // 每一行的宽度
        int lineWidth = 0;
        // 每一行的高度
        int lineHeight = 0;
        // 布局的高度
        int H = 0;
        // 布局的宽度
        int W = 0;

        // With no children the loop never runs, so both lists stay empty and the measured size is
        // 0 by 0.
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 测量子view的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 子View占据的宽
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            // 子View占据的高
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // 换行时候
            if (lineWidth + childWidth > width) {
                // 对比得到最大的宽度
                W = Math.max(W, lineWidth);
                // 重置lineWidth
                lineWidth = childWidth;
                // 累加行高到总高度H中
                H += lineHeight;
                // 记录当前行的views和高度
                rows.add(childViews);
                rowHeights.add(lineHeight);
                // 新一行的高度
                lineHeight = childHeight;
                // The child that did not fit opens the new row. Example: width 300 and children
                // 120, 120 and 100 wide: after two children lineWidth is 240, 240+100 > 300, so
                // row one closes with two children and row two starts at 100. If the very first
                // child is wider than the width, an empty row of height 0 is recorded before it.
                childViews = new ArrayList<>();
                childViews.add(child);
            } else {
                // 叠加行宽
                lineWidth += childWidth;
                // 得到该行最大行高
                lineHeight = Math.max(lineHeight, childHeight);
                childViews.add(child);
            }

            // 处理最后一行
            if (i == cCount - 1) {
                // 对比得到最大的宽度
                W = Math.max(W, lineWidth);
                // 累加行高到总高度H中
                H += lineHeight;
                // 记录当前行的高度
                rowHeights.add(lineHeight);
                // 记录当前行的views
                rows.add(childViews);
            }
        }
        // The final row is closed inside the loop on the last child, so W and H already include
        // it.
        setMeasuredDimension(W, H);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Top edge of the current row; each row moves it down by that row's recorded height.
        int ct = 0;

        // 得到总行数
        int lineNums = rows.size();
        for (int i = 0; i < lineNums; i++) {
            List<View> row = rows.get(i);
            int n = row.size();
            int cl = 0;
            for (int j = 0; j < n; j++) {
                View child = row.get(j);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Positions are relative to this view; cl grows by the child's full width plus
                // margins, the same amount summed per row in onMeasure.
                int left = lp.leftMargin + cl;
                int top = lp.topMargin + ct;
                child.layout(left, top, child.getMeasuredWidth() + left, child.getMeasuredHeight() + top);
                cl += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Row heights include vertical margins, so the next row starts below the tallest
            // child's bottom margin.
            ct += rowHeights.get(i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Each handler captures its own index, so it reports the position the child had when this
        // ran; any click listener the child had is replaced, and children added later get none.
        int childCount = getChildCount();
        for (int position = 0; position < childCount; position ++) {
            final int index = position;
            getChildAt(position).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, index);
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
