/*
 * Shows previous-round winners in two tabs, each a LastPrizeFragment for one fund type, titled
 * like FundActivity's tabs and in the same order. onCreate sets the screen title and builds the
 * pager. The starting tab comes from the "tab_id" extra, and page switches are logged. No data is
 * loaded here, since each fragment loads its own list.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * 上期中奖 Activity
 */
public class LastPrizeActivity extends BaseAppCompatActivity {

    @BindView(R.id.last_prize_tabs)
    SlidingTabLayout mFundTabs;
    @BindView(R.id.last_prize_viewpager)
    FixedViewPager mFundViewpager;
    @BindView(R.id.rlayout_last_prize_content)
    RelativeLayout mLoadingView;

    private TabPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_last_prize;
    }

    /**
     * Starting tab index from the "tab_id" extra, default 0; applied to the tab layout in
     * initPager.
     */
    private int mInitialTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.fund_last_prize));
        initPager();
    }

    private void initPager() {
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Position 0 gets type "1" and position 1 gets type "2"; each fragment passes its type on
        // to its presenter and adapter.
        mPagerAdapter.addFragment(LastPrizeFragment.newInstance("1"), ResourceUtil.getString(R
                .string.fund_wuzetian));
        mPagerAdapter.addFragment(LastPrizeFragment.newInstance("2"), ResourceUtil.getString(R
                .string.fund_skin));
        mFundViewpager.setAdapter(mPagerAdapter);
        mFundViewpager.setOffscreenPageLimit(2);
        // Half the screen width per tab, so both tabs fill the row.
        float width = DensityUtils.getScreenWidth(this) / 2;
        mFundTabs.setTabWidth(width);
        mFundTabs.setViewPager(mFundViewpager);
        // Set after setViewPager, so the tab layout is already tied to the pager when the tab is
        // selected.
        mFundTabs.setCurrentTab(mInitialTab);
        mFundTabs.setIndicatorHeight(DensityUtils.dpToPx(this, 1.0F));
        mFundViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The tracking label is the tab's title string with "tab" appended, picked by
                // position: 0 uses the Wuzetian title, any other position the skin title.
                if (position == 0) {
                    EventTracker.getInstance().trackClickFundLastPrizeModule(LastPrizeActivity
                            .this, ResourceUtil.getString(R.string.fund_wuzetian) + "tab");
                } else {
                    EventTracker.getInstance().trackClickFundLastPrizeModule(LastPrizeActivity
                            .this, ResourceUtil.getString(R.string.fund_skin) + "tab");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean shouldInitData() {
        // Returns false, and initData is empty: this screen has nothing of its own to load.
        return false;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        mInitialTab = bundle.getInt("tab_id", 0);
    }

    @Override
    protected View getLoadingTargetView() {
        return mLoadingView;
    }
}
