/*
 * Looks up the tab strip and the view pager of IncomeAndExpensesActivity and assigns them to its
 * fields; unbind clears both and forgets the activity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.userbill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;

public class IncomeAndExpensesActivity_ViewBinding implements Unbinder {
    private IncomeAndExpensesActivity target;

    public IncomeAndExpensesActivity_ViewBinding(IncomeAndExpensesActivity target) {
        // The one-argument form searches the window's decor view, which covers the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public IncomeAndExpensesActivity_ViewBinding(IncomeAndExpensesActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_top_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mContentViewPager'", FixedViewPager.class);
    }

    @Override
    public void unbind() {
        IncomeAndExpensesActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mContentViewPager = null;
    }
}
