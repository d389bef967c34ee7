/*
 * Centers the text and its compound drawables together as one block by recomputing the padding on
 * every layout pass. Horizontal padding comes from the text width plus the left and right drawable
 * widths and their gaps. Vertical padding comes from the text height plus the top and bottom
 * drawable heights and their gaps.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @description: 文字居中显示的TextView
 */
public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];
        Drawable drawableBottom = drawables[3];

        // With no compound drawable the existing padding is left untouched.
        if (drawableLeft == null && drawableTop == null && drawableRight == null &&
                drawableBottom == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = 0;
        int height = 0;
        int drawablePadding = 0;
        int verticalPadding = 0;
        String text = getText().toString();
        // The width measures the whole string as one run, while the height is line height times
        // line count.
        float textLength = getPaint().measureText(text, 0, text.length());
        double textHeight = getLineHeight() * getLineCount();
        if (drawableLeft != null) {
            width += drawableLeft.getIntrinsicWidth();
            drawablePadding += getCompoundDrawablePadding();
        }
        if (drawableRight != null) {
            width += drawableRight.getIntrinsicWidth();
            drawablePadding += getCompoundDrawablePadding();
        }
        float bodyWidth = textLength + width + drawablePadding;
        // Example: a 300px view with 120px of text, a 40px left icon and an 8px gap gives a body
        // of 168, so each side gets (300 - 168) / 2 = 66.
        int leftPadding = (int) (getWidth() - bodyWidth) / 2;
        if (drawableTop != null) {
            height += drawableTop.getIntrinsicHeight();
            verticalPadding += getCompoundDrawablePadding();
        }
        if (drawableBottom != null) {
            height += drawableBottom.getIntrinsicHeight();
            verticalPadding += getCompoundDrawablePadding();
        }
        // bodyWidth is reused here to hold the vertical block height.
        bodyWidth = (float) (textHeight + height + verticalPadding);
        int topPadding = (int) (getHeight() - bodyWidth) / 2;
        // Equal padding on both ends of each axis keeps the block centered, and it is set before
        // super lays out the text.
        setPadding(leftPadding, topPadding, leftPadding, topPadding);
        super.onLayout(changed, left, top, right, bottom);
    }
}
