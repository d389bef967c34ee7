/*
 * Returns a new fade-in on each call: alpha rises from 0 to 1 over 1200 ms, starting slowly under
 * an accelerating interpolator.
 */
package com.sj4399.gamehelper.hpjy.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationHelper {
    public static Animation createFadeInAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(1200);
        return animation;
    }
}
