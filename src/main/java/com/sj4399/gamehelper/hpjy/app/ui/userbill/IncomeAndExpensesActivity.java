/*
 * Shows income and expenses as two tabs, each a fragment in a view pager, under a title set from
 * HTML. onCreate builds a TabPagerAdapter with both fragments in that order and attaches the tab
 * strip to the pager. initData watches for the account going offline, tied to the activity's
 * lifecycle subject.
 */
package com.sj4399.gamehelper.hpjy.app.ui.userbill;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.userbill.expenses.ExpensesFragment;
import com.sj4399.gamehelper.hpjy.app.ui.userbill.income.IncomeFragment;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class IncomeAndExpensesActivity extends BaseAppCompatActivity {

    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;
    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mTabLayout;

    private TabPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_income_and_expenses;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initArguments(Bundle saveInstanceState) {
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Html.fromHtml renders the font and small tags, so the bracketed part of the title
        // appears smaller and in grey.
        titleBar.getTitleTextView().setText(Html.fromHtml("\u3000\u3000\u3000\u3000\u6536\u652f\u660e\u7ec6<font color='#999999'><small> (\u8fd1\u4e09\u4e2a\u6708)</small></font>"));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(IncomeFragment.newInstance(), ResourceUtil.getString(R.string.user_income));
        pagerAdapter.addFragment(ExpensesFragment.newInstance(), ResourceUtil.getString(R.string.user_expenses));
        // A limit of 2 keeps both pages alive when either one is shown, so switching tabs does not
        // re-create the fragments.
        mContentViewPager.setOffscreenPageLimit(2);
        mContentViewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the pager already holds both pages when the tab strip is
        // attached.
        mTabLayout.setViewPager(mContentViewPager);
    }

    @Override
    protected void initData() {
        OfflineHelper.observeAccountOffline(lifecycleSubject, this);
    }

}
