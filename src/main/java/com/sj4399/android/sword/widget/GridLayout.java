/*
 * Keeps one child per adapter row and places the children on a fixed grid. setAdapter registers a
 * DataSetObserver whose onChanged and onInvalidated both run bindChildren. bindChildren reuses
 * existing children as convert views, trims the child list to the row count and requests layout.
 * onMeasure works out the fields columns and cellWidth and sums the row heights. onLayout reads
 * those same fields, so it depends on a measure pass having run first. Taps reach
 * OnItemClickListener with the child's index.
 */
package com.sj4399.android.sword.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.sj4399.android.sword.R;

/**
 * A non-scrolling grid for use inside lists and scroll views: every row of an adapter becomes a
 * child, laid out left to right in columns and wrapped into rows. Column count and width, the
 * gaps and square cells can be set in code or with android:numColumns, android:columnWidth,
 * android:horizontalSpacing and android:verticalSpacing. Without a column count as many columns of
 * the column width as fit are used; without a column width the columns share the width.
 */
public class GridLayout extends ViewGroup {

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * 0 or less means no fixed count; onMeasure then derives the count from columnWidth, or falls
     * back to one column.
     */
    private int numColumns;
    /**
     * 0 means the columns share the available width equally.
     */
    private int columnWidth;
    private int horizontalSpace;
    private int verticalSpace;
    private boolean isSquare;
    /**
     * columns and cellWidth hold the results of the last onMeasure for onLayout; columns is always
     * at least 1, so the modulo in onLayout cannot divide by zero.
     */
    private int columns = 1;
    private int cellWidth;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindChildren();
        }

        @Override
        public void onInvalidated() {
            bindChildren();
        }
    };

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwordGridLayout);
            // Every attribute defaults to 0, which selects the automatic column count or width;
            // square cells can only be set in code.
            numColumns = a.getInt(R.styleable.SwordGridLayout_android_numColumns, 0);
            columnWidth = a.getDimensionPixelSize(R.styleable.SwordGridLayout_android_columnWidth, 0);
            horizontalSpace = a.getDimensionPixelSize(R.styleable.SwordGridLayout_android_horizontalSpacing, 0);
            verticalSpace = a.getDimensionPixelSize(R.styleable.SwordGridLayout_android_verticalSpacing, 0);
            a.recycle();
        }
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Views of another adapter cannot be handed back to this one as convert views.
        removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindChildren();
    }

    /**
     * Creates or rebinds one child per adapter row, reusing the children already there as
     * convert views, and drops children past the row count.
     */
    private void bindChildren() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Child i is offered to the adapter as the convert view for row i; if a different view
            // comes back, it replaces child i at the same index.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(child, i);
            }
            // Listeners are rebound on every pass because each one captures its position.
            bindClick(child, i);
        }
        // Drops children left over when the row count shrank: 5 children and 3 rows removes the
        // last two.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
    }

    private void bindClick(View child, final int position) {
        // Does nothing until a listener is set; setOnItemClickListener then binds every existing
        // child. Setting null later leaves the old listeners attached, and the null check inside
        // them makes them do nothing.
        if (onItemClickListener == null) {
            return;
        }
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i), i);
        }
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        requestLayout();
    }

    /**
     * Width of every column in pixels.
     */
    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        requestLayout();
    }

    /**
     * Gap between columns in pixels.
     */
    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
        requestLayout();
    }

    /**
     * Gap between rows in pixels.
     */
    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
        requestLayout();
    }

    /**
     * Makes every cell as tall as it is wide.
     */
    public void setIsSquare(boolean isSquare) {
        this.isSquare = isSquare;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width, as in a horizontal scroller, carries no usable size, so the column
        // width cannot be used to count columns.
        boolean widthKnown = widthMode != MeasureSpec.UNSPECIFIED;

        if (numColumns > 0) {
            columns = numColumns;
        } else if (columnWidth > 0 && widthKnown) {
            // Adding one gap to the width makes n columns fit with n-1 gaps between them:
            // available 1000, columnWidth 200 and gap 20 give 1020/220 = 4 columns, taking 860
            // pixels.
            columns = Math.max(1, (available + horizontalSpace) / (columnWidth + horizontalSpace));
        } else {
            columns = 1;
        }
        if (columnWidth > 0) {
            cellWidth = columnWidth;
        } else {
            // Splits what is left after the gaps: available 1000, 3 columns and gap 20 give
            // (1000-40)/3 = 320.
            cellWidth = Math.max(0, (available - (columns - 1) * horizontalSpace) / columns);
        }

        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int count = getChildCount();
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childHeightSpec;
            if (isSquare) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            } else {
                LayoutParams lp = child.getLayoutParams();
                // Children with a fixed pixel height get exactly that height; match_parent and
                // wrap_content are negative constants, so those children are measured unbounded.
                childHeightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row ends at its last column or at the last child, and the vertical gap follows
            // every row but the last: with 5 children in 2 columns, rows end at 1, 3 and 4.
            if (i % columns == columns - 1 || i == count - 1) {
                height += rowHeight + (i < count - 1 ? verticalSpace : 0);
                rowHeight = 0;
            }
        }

        // Counts only the columns in use: 2 children in 3 columns of 320 with gap 20 give 2*340-20
        // = 660. An empty grid is one cell wide.
        int contentWidth = Math.min(columns, Math.max(count, 1)) * (cellWidth + horizontalSpace) - horizontalSpace;
        // An EXACTLY width is kept as given; otherwise the content width plus padding is resolved
        // against the spec.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width,
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Uses columns and cellWidth from the last measure; each row's top moves down by its
            // tallest child plus the vertical gap.
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellWidth + horizontalSpace);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (column == columns - 1) {
                top += rowHeight + verticalSpace;
                rowHeight = 0;
            }
        }
    }

    /**
     * position is the child's index, which bindChildren keeps equal to the adapter row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
