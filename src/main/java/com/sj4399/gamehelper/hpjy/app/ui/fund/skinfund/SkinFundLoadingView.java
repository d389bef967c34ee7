/*
 * Loading indicator for the skin fund page that swaps the parent LoadingView's animation for a
 * frame animation taken from a drawable resource.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import com.sj4399.android.sword.view.LoadingView;
import com.sj4399.gamehelper.hpjy.R;

public class SkinFundLoadingView extends LoadingView {
    public SkinFundLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinFundLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupAnimation() {
        setBackgroundResource(R.drawable.bg_skin_loading_anim);
        // The cast holds only if bg_skin_loading_anim is an animation-list drawable; otherwise it
        // throws ClassCastException.
        animation = (AnimationDrawable) getBackground();
    }
}
