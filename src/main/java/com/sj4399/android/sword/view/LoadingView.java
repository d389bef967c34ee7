/*
 * Image view that drives an AnimationDrawable supplied by subclasses in setupAnimation, starting
 * it when shown or attached to a window and stopping it when hidden or detached.
 */
package com.sj4399.android.sword.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class LoadingView extends AppCompatImageView {

    public AnimationDrawable animation;

    public LoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingView(Context context, AttributeSet attributeSet, int def) {
        super(context, attributeSet, def);
        // Called during construction, before subclass fields are initialized, so implementations
        // can rely only on base state such as animation.
        setupAnimation();
    }

    public abstract void setupAnimation();


    public void startAnimation() {
        // animation stays null if setupAnimation assigns nothing, which makes start and stop
        // no-ops.
        if (animation != null) {
            animation.start();
        }
    }

    public void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

}
