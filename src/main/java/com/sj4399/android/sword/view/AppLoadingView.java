/*
 * Image view whose loading animation comes from a frame-animation drawable resource set as its
 * background.
 */
package com.sj4399.android.sword.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import com.sj4399.android.sword.R;

public class AppLoadingView extends LoadingView {

    public AppLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AppLoadingView(Context context, AttributeSet attributeSet, int def) {
        super(context, attributeSet, def);
    }

    @Override
    public void setupAnimation() {
        setBackgroundResource(R.drawable.lce_loading_anim);
        // The background must be an AnimationDrawable or this cast throws during construction,
        // since the base constructor runs this method.
        animation = (AnimationDrawable) getBackground();
    }
}
