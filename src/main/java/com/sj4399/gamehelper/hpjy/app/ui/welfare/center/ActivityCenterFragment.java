/*
 * A welfare activity-center screen that hosts one tab page, a WelfareListFragment, under a banner
 * carousel. The starting page index comes from the "tab_id" argument, is reset to 0 when out of
 * range, and the tab strip is hidden because only one page is added. showSliders turns a list of
 * SliderItemEntity into rounded slides, each carrying its entity in a Bundle. A slide click reads
 * that entity back, logs its title and opens its url through the router.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.center;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.uiframework.base.tabs.TabFragment;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.widget.slider.BaseSliderView;
import com.sj4399.android.sword.widget.slider.RoundedSliderView;
import com.sj4399.android.sword.widget.slider.SliderLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.welfare.list.WelfareListFragment;
import com.sj4399.gamehelper.hpjy.data.model.SliderItemEntity;
import com.sj4399.gamehelper.hpjy.utils.ListUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心列表
 */
public class ActivityCenterFragment extends TabFragment implements BaseSliderView.OnSliderClickListener,
        ActivityCenterView {
    /**
     * Banner carousel above the tab pages; this class only makes it visible inside showSliders,
     * and only for a non-empty list.
     */
    @BindView(R.id.slider_layout)
    SliderLayout mSliderlayout;

    /**
     * Starting page index kept as a string; it stays "0" unless initArguments replaces it from the
     * "tab_id" argument.
     */
    private String tabId = "0";

    /**
     * Stores tabId under "tab_id", the same key initArguments reads back.
     */
    public static Fragment newInstance(String tabId) {
        ActivityCenterFragment fragment = new ActivityCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab_id", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_activity_center;
    }

    @Override
    protected void initArguments(Bundle args) {
        this.tabId = args.getString("tab_id");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clamps the index to the pages actually added: with one page, a tabId of "3" gives 3 >=
        // 1, so it falls back to "0".
        if (Integer.parseInt(tabId) >= adapter.getCount()) {
            tabId = "0";
        }

        viewPager.setCurrentItem(Integer.parseInt(tabId));
        tabLayout.setVisibility(View.GONE); //仅一个子TAB
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    protected void addTabFragments(TabPagerAdapter adapter) {
        // The list fragment is handed this fragment, giving it a reference back to this screen.
        WelfareListFragment fragment = WelfareListFragment.newInstance("1");
        fragment.setActivityFragment(this);
        adapter.addFragment(fragment, ResourceUtil.getString(R.string.title_activity));
    }

    /**
     * 显示轮播数据
     */
    public void showSliders(List<SliderItemEntity> data) {
        if (ListUtils.isEmpty(data)) {
            return;
        }
        mSliderlayout.setVisibility(View.VISIBLE);

        List<BaseSliderView> sliderViews = new ArrayList<>();
        int sliderSize = data.size();
        // A single banner hides the page indicator; two or more banners show it.
        if (sliderSize == 1) {
            mSliderlayout.setIndicatorVisibility(false);
        } else {
            mSliderlayout.setIndicatorVisibility(true);
        }
        for (int i = 0; i < sliderSize; i++) {
            Bundle bundle = new Bundle();
            // Each slide carries its own entity under "data" so that onSliderClick can recover
            // which banner was tapped.
            bundle.putSerializable("data", data.get(i));
            // Every slide spans the full screen width at a fixed height of 114 dp, converted to
            // pixels for this device.
            BaseSliderView sliderView = new RoundedSliderView(getContext()).setSize(DensityUtils.getScreenWidth(getContext()),
                    DensityUtils.dpToPx(getContext(), 114.0F))
                    .setBundle(bundle)
                    .setUrl(data.get(i).pic)
                    .setOnSliderClickListener(this);
            sliderViews.add(sliderView);
        }
        mSliderlayout.setDataSource(sliderViews);
    }

    @Override
    public void onSliderClick(Bundle bundle) {
        SliderItemEntity itemEntity = (SliderItemEntity) bundle.getSerializable("data");
        // A bundle without an entity under "data" makes the click do nothing.
        if (itemEntity != null) {
            // Logs the banner title first, then opens the entity's url through the router.
            EventTracker.getInstance().trackActivityCenterBanner(getActivity(), itemEntity.title);
            Routers.open(getContext(), itemEntity.url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
