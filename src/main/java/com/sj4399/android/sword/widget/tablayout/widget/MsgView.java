package com.sj4399.android.sword.widget.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.sj4399.android.sword.R;

/**
 * Unread badge: white text on a filled shape whose corners are half its height, so it is a dot
 * when small and square and a pill when wider. setBackgroundColor recolours that shape.
 */
public class MsgView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int strokeWidth;
    private static final int STROKE_COLOR = Color.WHITE;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundColor = getResources().getColor(R.color.swordwidget_msg_background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine();
        updateBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    /**
     * Width of the outline in dp; 0 draws none.
     */
    public void setStrokeWidth(int strokeWidthDp) {
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidthDp,
                getResources().getDisplayMetrics());
        updateBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground();
    }

    private void updateBackground() {
        background.setColor(backgroundColor);
        background.setCornerRadius(getHeight() / 2f);
        background.setStroke(strokeWidth, STROKE_COLOR);
        setBackground(background);
    }
}
