/*
 * Base for a screen of swipeable tabs. Once the view exists, it finds the tab strip and the pager
 * in the shared layout and lets the subclass fill a new TabPagerAdapter through addTabFragments.
 * It then keeps every page alive, binds the adapter to the pager and binds the pager to the tab
 * strip. The other lazy-fragment hooks are left empty, and no event bus is used.
 */
package com.sj4399.android.sword.uiframework.base.tabs;

import android.os.Bundle;
import android.view.View;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.uiframework.base.BaseLazyFragment;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;

public abstract class TabFragment extends BaseLazyFragment {
    protected FixedViewPager viewPager;
    protected TabPagerAdapter adapter;
    public SlidingTabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.sf_comm_tabs_viewpager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.common_top_tabs);
        viewPager = (FixedViewPager) view.findViewById(R.id.common_viewpager);

        // The child fragment manager makes the tab pages belong to this fragment rather than to
        // its activity.
        adapter = new TabPagerAdapter(getChildFragmentManager());
        addTabFragments(adapter);
        // This runs after addTabFragments because the limit is read from the adapter's count,
        // which is zero before any tab is added.
        setOffscreenLimit();
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * The limit equals the page count, so 3 tabs give a limit of 3 and no page is dropped as the
     * user swipes. Subclasses may override this to keep fewer pages.
     */
    protected void setOffscreenLimit() {
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initArguments(Bundle args) {

    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initEventBus() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        // No view is offered as a target for loading states.
        return null;
    }

    protected abstract void addTabFragments(TabPagerAdapter adapter);
}
