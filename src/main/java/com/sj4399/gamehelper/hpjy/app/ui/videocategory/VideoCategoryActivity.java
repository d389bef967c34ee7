/*
 * Shows video categories as swipeable tabs, with one list fragment per category, opening on a
 * stored tab index. initArguments reads the index and the category list from the bundle it
 * receives. If the list is empty, the activity finishes with a no-data toast. onCreate checks the
 * list again after super.onCreate and builds the pager only when categories exist. Data loading is
 * left to each fragment, since shouldInitData returns false and initData is empty.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videocategory;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.model.CategoryEntity;
import com.sj4399.gamehelper.hpjy.utils.ListUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;

public class VideoCategoryActivity extends BaseAppCompatActivity {

    @BindView(R.id.tabs_video_category_common)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.fviewpager_video_category_content)
    FixedViewPager mFviedViewPager;
    private TabPagerAdapter mPagerAdapter;

    /**
     * Tab index is kept as a string and parsed with Integer.parseInt in onCreate, so it must hold
     * a decimal number; for example "2" selects the third tab.
     */
    private String mCurrentIndex;

    private ArrayList<CategoryEntity> mCategories;

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to "0", the first tab, when the key is absent.
            mCurrentIndex = savedInstanceState.getString("videoCategoryIndex", "0");
            mCategories = (ArrayList<CategoryEntity>) savedInstanceState.getSerializable("videoCategoryData");
        }
        // Without categories there is nothing to page through, so the screen closes and tells the
        // user there is no data.
        if (ListUtils.isEmpty(mCategories)) {
            finish();
            ToastUtils.show(HpjyApplication.getAppContext(), "暂无数据");
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTitle(ResourceUtil.getString(R.string.video_category));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guards the setup below, which indexes mCategories; the return keeps the rest of onCreate
        // from running after finish.
        if (ListUtils.isEmpty(mCategories)) {
            finish();
            return;
        }

        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Fragments are added in list order, so tab position i is category i; each fragment gets
        // only the category id, and the name becomes the tab title.
        for (int i = 0; i < mCategories.size(); i++) {
            mPagerAdapter.addFragment(VideoCategoryFragment.newInstance(mCategories.get(i).id),mCategories.get(i).name);
        }
        mFviedViewPager.setAdapter(mPagerAdapter);
        mSlidingTabLayout.setViewPager(mFviedViewPager);
        // Pager and tab strip are moved to the same index so the selected tab matches the visible
        // page on open.
        mFviedViewPager.setCurrentItem(Integer.parseInt(mCurrentIndex));
        mSlidingTabLayout.setCurrentTab(Integer.parseInt(mCurrentIndex));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_video_category;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
