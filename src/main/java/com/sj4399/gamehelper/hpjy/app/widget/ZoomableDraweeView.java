/*
 * Gives every touch to a ScaleGestureDetector, whose onScale multiplies the running scale and
 * applies it to both axes. During a pinch, or while more than one finger is down, it keeps the
 * gesture from its parent. Otherwise SimpleDraweeView handles the touch.
 */
package com.sj4399.gamehelper.hpjy.app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Picture view that zooms by pinch, between its own size and three times that. A tap without a
 * pinch is a click.
 */
public class ZoomableDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ZoomableDraweeView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to the range 1 to 3. At 2.5, a factor of 1.5 gives 3.75, which stays at
                // 3. At 1.2, a factor of 0.5 gives 0.6, which stays at 1.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
            // Asks the parents not to intercept the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
