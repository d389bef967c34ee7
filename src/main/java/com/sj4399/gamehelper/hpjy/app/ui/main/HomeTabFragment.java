package com.sj4399.gamehelper.hpjy.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.sj4399.android.sword.uiframework.base.tabs.TabFragment;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.forum.HomeForumFragment;
import com.sj4399.gamehelper.hpjy.app.ui.home.hot.HotHomeFragment;
import com.sj4399.gamehelper.hpjy.app.ui.home.strategy.HomeStrategyFragment;
import com.sj4399.gamehelper.hpjy.app.ui.news.NewsFragment;

/**
 * MainActivity's home tab: the hot feed, the strategy list, the news list and the forum as pages
 * under top tabs (page 1 is the strategy list that TabSwitchEvent(0, 1) asks for).
 */
public class HomeTabFragment extends TabFragment {

    private int pendingPage = -1;

    @Override
    protected void addTabFragments(TabPagerAdapter adapter) {
        adapter.addFragment(HotHomeFragment.newInstance(),
                getString(R.string.start_home_page_hot));
        adapter.addFragment(HomeStrategyFragment.newInstance(),
                getString(R.string.start_home_page_strategy));
        adapter.addFragment(NewsFragment.newInstance(),
                getString(R.string.start_home_page_news));
        adapter.addFragment(new HomeForumFragment(),
                getString(R.string.start_home_page_forum));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingPage >= 0) {
            tabLayout.setCurrentTab(pendingPage);
            pendingPage = -1;
        }
    }

    /**
     * Shows the page now, or once the pages exist.
     */
    public void setCurrentPage(int page) {
        if (tabLayout != null && viewPager != null && viewPager.getAdapter() != null) {
            tabLayout.setCurrentTab(page);
        } else {
            pendingPage = page;
        }
    }
}
