/*
 * EditText that reports taps on its right or left compound drawable to separate listeners. A tap
 * counts as a hit when, on finger lift, its x position falls within the drawable width plus the
 * drawable padding from the matching edge.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class DrawableClickEditText extends AppCompatEditText {

    private OnDrawableRightClickListener rightListener;
    private OnDrawableLeftClickListener leftListener;

    /**
     * Positions in the array returned by getCompoundDrawables, which is ordered left, top, right,
     * bottom.
     */
    final int leftIndex = 0;
    final int topIndex = 1;
    final int rightIndex = 2;
    final int bottomIndex = 3;

    public interface OnDrawableRightClickListener {
        void onDrawableRightClick(View view);
    }

    public interface OnDrawableLeftClickListener {
        void onDrawableLeftClick(View view);
    }

    public DrawableClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableClickEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableLeftListener(OnDrawableLeftClickListener listener) {
        this.leftListener = listener;
    }

    public void setDrawableRightListener(OnDrawableRightClickListener listener) {
        this.rightListener = listener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_UP is inspected, so down and move events always reach the normal EditText
        // handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Right is tested before left, and a hit returns true so the event skips super.
            if (rightListener != null) {
                Drawable drawableRight = getCompoundDrawables()[rightIndex];
                // Example: a width of 400, drawable bounds 48 wide and padding 10 give a hit zone
                // of x >= 342.
                if (drawableRight != null && event.getX() >= (getWidth() -
                        drawableRight.getBounds().width() - getCompoundDrawablePadding())) {
                    rightListener.onDrawableRightClick(this);
                    return true;
                }
            }

            if (leftListener != null) {
                Drawable drawableLeft = getCompoundDrawables()[leftIndex];
                if (drawableLeft != null && event.getX() <= (drawableLeft.getBounds
                        ().width() + getCompoundDrawablePadding())) {
                    leftListener.onDrawableLeftClick(this);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
