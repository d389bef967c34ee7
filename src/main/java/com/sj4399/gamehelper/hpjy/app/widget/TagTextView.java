/*
 * Text view that draws a rounded rectangle border around itself after the text is drawn. Border
 * width, corner radius and color come from styleable attributes, with defaults of 1dp, 2dp and 0.
 * Any side whose padding is zero is raised to 3dp left/right or 2dp top/bottom, so the text does
 * not touch the border.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.R;

/**
 * description：标签带有边框的文字
 */

public class TagTextView extends AppCompatTextView {
    private int strokeWidth;
    private int cornerRadius;
    private int strokeColor;
    /**
     * When true, onDraw replaces strokeColor with the current text color whenever the text is
     * non-empty, so the border matches the text.
     */
    private boolean followTextColor = true;

    private Paint strokePaint = new Paint();
    private RectF strokeRect;

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = DensityUtils.dpToPx(context, 1.0F);
        cornerRadius = DensityUtils.dpToPx(context, 2.0F);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagTextView);
        strokeWidth = ta.getDimensionPixelSize(3, strokeWidth);
        cornerRadius = ta.getDimensionPixelSize(0, cornerRadius);
        // Attributes are read by index into the TagTextView styleable; 0 as a color int is fully
        // transparent.
        strokeColor = ta.getColor(2, 0);
        followTextColor = ta.getBoolean(1, true);
        ta.recycle();
        strokeRect = new RectF();

        int paddingLeft = getPaddingLeft() == 0 ? DensityUtils.dpToPx(context, 3.0F) : getPaddingLeft();
        int paddingRight = getPaddingRight() == 0 ? DensityUtils.dpToPx(context, 3.0F) : getPaddingRight();
        int paddingTop = getPaddingTop() == 0 ? DensityUtils.dpToPx(context, 2.0F) : getPaddingTop();
        int paddingBottom = getPaddingBottom() == 0 ? DensityUtils.dpToPx(context, 2.0F) : getPaddingBottom();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);

        if (followTextColor && strokeColor != getCurrentTextColor() && !StringUtils.isEmpty(getText().toString())) {
            strokeColor = getCurrentTextColor();
        }
        strokePaint.setColor(strokeColor);
        // Left and top are inset by half the stroke so the stroke, which is centered on the edge,
        // is not clipped there.
        strokeRect.left = strokeRect.top = strokeWidth * 0.5f;
        strokeRect.right = getMeasuredWidth() - strokeWidth;
        strokeRect.bottom = getMeasuredHeight() - strokeWidth;
        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
    }
}
