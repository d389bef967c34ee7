/*
 * Hosts the exchange record screen: a tab bar over a pager that holds the coin tab first and the
 * debris tab second, with titles taken from string resources. Each tab receives its record type
 * string, "1" or "2". That string later reaches the presenter, which parses it into the number
 * sent with each request.
 */
package com.sj4399.gamehelper.hpjy.app.ui.record;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 *    兑换记录tab
 */
public class ExchangeRecordActivity extends BaseAppCompatActivity {

    @BindView(R.id.fviewpager_exchange_record_content)
    FixedViewPager mFviedViewPager;
    @BindView(R.id.tabs_exchange_record_common)
    SlidingTabLayout mSlidingTabLayout;

    private TabPagerAdapter pagerAdapter;

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound here by hand before the pager and tab bar are used; without this
        // call both fields would still be null on the next lines.
        ButterKnife.bind(this);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(CoinExchangeRecordFragment.newInstance("1"), ResourceUtil.getString(R.string.coin_exchange_record));
        pagerAdapter.addFragment(DebrisExchangeRecordFragment.newInstance("2"), ResourceUtil.getString(R.string.debris_exchange_record));
        mFviedViewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers the single neighbour each tab has, so both fragments stay created
        // and keep their bus listeners while the other tab is shown.
        mFviedViewPager.setOffscreenPageLimit(2);
        mSlidingTabLayout.setViewPager(mFviedViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_exchange_record;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTitle(ResourceUtil.getString(R.string.exchange_record));
    }
}
