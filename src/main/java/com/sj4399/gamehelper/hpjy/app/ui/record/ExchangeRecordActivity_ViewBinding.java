/*
 * Looks up the tab bar and pager of ExchangeRecordActivity and clears them again on unbind.
 * ButterKnife.bind in the activity's onCreate reaches this class through the one-argument
 * constructor, which searches the window decor view. A missing or wrongly typed view throws, and a
 * second unbind throws too.
 */
package com.sj4399.gamehelper.hpjy.app.ui.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
    private ExchangeRecordActivity target;

    public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_exchange_record_common, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mFviedViewPager = Utils.findRequiredViewAsType(source, R.id.fviewpager_exchange_record_content, "field 'mFviedViewPager'", FixedViewPager.class);
    }

    @Override
    public void unbind() {
        ExchangeRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mFviedViewPager = null;
    }
}
