/*
 * Binds the three @BindView fields of SkinListActivity to their views by id and clears them again
 * on unbind, following the ButterKnife Unbinder contract.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.list;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;

public class SkinListActivity_ViewBinding implements Unbinder {
    private SkinListActivity mTarget;

    public SkinListActivity_ViewBinding(SkinListActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SkinListActivity_ViewBinding(SkinListActivity target, View source) {
        this.mTarget = target;

        // findRequiredViewAsType throws if a view is missing or has another type; the quoted field
        // name is used in that error message.
        target.mSkinContentLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_heroskin_content, "field 'mSkinContentLayout'", RelativeLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_top_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mContentViewPager'", FixedViewPager.class);
    }

    @Override
    public void unbind() {
        SkinListActivity target = mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target before the fields makes a second unbind throw instead of running
        // twice.
        mTarget = null;

        target.mSkinContentLayout = null;
        target.mTabLayout = null;
        target.mContentViewPager = null;
    }
}
