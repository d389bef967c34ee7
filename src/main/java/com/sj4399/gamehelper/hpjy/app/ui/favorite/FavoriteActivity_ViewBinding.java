/*
 * Connects FavoriteActivity's tab layout and view pager fields to their views, and nulls them on
 * unbind.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;

    public FavoriteActivity_ViewBinding(FavoriteActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        this.target = target;

        // Both views are required; a missing id or a wrong type raises an exception naming the
        // field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_top_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mContentViewPager'", FixedViewPager.class);
    }

    @Override
    public void unbind() {
        FavoriteActivity target = this.target;
        // Clearing happens only once: after target is nulled, another unbind throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTabLayout = null;
            target.mContentViewPager = null;
        }
    }
}
