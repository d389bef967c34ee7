/*
 * Puts GUIDE_IMAGES into a GuidePagerAdapter and sets that adapter on the bound pager once the
 * view exists. The fragment reads no arguments and subscribes to no events. It gives the base
 * class no view to cover with a loading state.
 */
package com.sj4399.gamehelper.hpjy.app.ui.splash;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.uiframework.base.BaseFragment;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.splash.guide.GuidePagerAdapter;

/**
 * The guide pages of the first run, shown by SplashActivity once the agreement and permissions
 * are settled; the pages' skip and enter buttons open MainActivity.
 */
public class WelcomeGuideFragment extends BaseFragment {

    /**
     * These are passed in onViewCreated exactly as listed, so the order here is the order the
     * adapter receives.
     */
    private static final int[] GUIDE_IMAGES = {
            R.drawable.start_guide_page1,
            R.drawable.start_guide_page2,
            R.drawable.start_guide_page3
    };

    @BindView(R.id.vp_common_pager)
    FixedViewPager mGuidePager;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_welcome_guide;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mGuidePager.setAdapter(new GuidePagerAdapter(getActivity(), GUIDE_IMAGES));
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    protected void initEventBus() {
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading state has no view to cover, because this screen loads nothing.
        return null;
    }
}
