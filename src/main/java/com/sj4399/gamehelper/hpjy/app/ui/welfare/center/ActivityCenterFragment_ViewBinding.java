/*
 * Binds the fragment's slider layout field to the view with id slider_layout and clears it again
 * on unbind.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.slider.SliderLayout;
import com.sj4399.gamehelper.hpjy.R;

public class ActivityCenterFragment_ViewBinding implements Unbinder {
    private ActivityCenterFragment target;

    public ActivityCenterFragment_ViewBinding(ActivityCenterFragment target, View source) {
        this.target = target;

        // Fails with an error naming the field if the layout has no slider_layout view or it is
        // not a SliderLayout.
        target.mSliderlayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'mSliderlayout'",
                SliderLayout.class);
    }

    @Override
    public void unbind() {
        ActivityCenterFragment target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the field is cleared, so the binding holds no reference to
        // the fragment afterwards.
        this.target = null;

        target.mSliderlayout = null;
    }
}
