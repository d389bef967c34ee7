/*
 * Hosts the favorites screen: a two-page pager with a strategy tab followed by a video tab, plus
 * one title-bar edit button shared by both. Per-tab state lives in two maps keyed by the localized
 * tab titles, recording whether edit mode is on and whether the button may be shown. Clicks toggle
 * the current tab's edit mode and broadcast it as a FavoriteDeleteEvent. CollectStateEvents from
 * the RxBus set each tab's visibility flag, or reset everything when the network is unavailable,
 * and updateEditButton redraws the button's text and visibility from the maps for whichever tab is
 * current.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.favorite.strategy.StrategyFavoriteFragment;
import com.sj4399.gamehelper.hpjy.app.ui.favorite.video.VideoFavoriteFragment;
import com.sj4399.gamehelper.hpjy.event.FavoriteDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.CollectStateEvent;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class FavoriteActivity extends BaseAppCompatActivity {

    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;

    private TabPagerAdapter pagerAdapter;

    protected TextView editButton;

    /**
     * The titles double as the map keys below, so the two strings must differ or both tabs would
     * share one state.
     */
    private String strategyTitle = "";
    private String videoTitle = "";
    /**
     * Always equal to one of the two titles once initTitles has run; every map lookup uses it and
     * unboxes the result, so it must stay a key of both maps.
     */
    private String currentTitle = "";

    private int initialTab = 0;

    // 编辑模式的map
    private Map<String, Boolean> editModeMap = new HashMap<>(2);

    // 编辑按钮显示的map
    private Map<String, Boolean> editVisibleMap = new HashMap<>(2);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.mine_favorite));
        editButton = (TextView) this.titleBar.addAction(new TitleBar.TextActionItem(ResourceUtil.getString(R.string.edit)) {
            @Override
            public void onActionClick(View view) {
                EventTracker.getInstance().trackFavoriteEdit(FavoriteActivity.this);

                // Example: on the strategy tab with edit mode off, false flips to true, a
                // FavoriteDeleteEvent(0, true) is posted and the button then reads finish.
                boolean isEditMode = editModeMap.get(currentTitle);
                editModeMap.put(currentTitle, !isEditMode);
                notifyEditModeChanged();
                updateEditButton();
            }
        });
        // Stays hidden until a tab reports data through CollectStateEvent.
        setViewVisible(editButton, false);
        editButton.setClickable(true);

        // Must run before anything reads the maps or titles, since it seeds every key with false
        // and makes the strategy tab current.
        initTitles();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(StrategyFavoriteFragment.newInstance(), strategyTitle);
        pagerAdapter.addFragment(VideoFavoriteFragment.newInstance(), videoTitle);

        // With only two pages, a limit of 2 keeps both fragments alive while the other one is
        // shown.
        mContentViewPager.setOffscreenPageLimit(2);
        mContentViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mContentViewPager);
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Logger.log("FavoriteActivity", "-onPageSelected-" + i);
                Logger.log("FavoriteActivity", "-onTabSelect-");
                // Page 0 is strategy because it was added first above; any other index is treated
                // as video.
                if (i == 0) {
                    currentTitle = strategyTitle;
                    EventTracker.getInstance().trackFavoriteTab(FavoriteActivity.this, strategyTitle);
                } else {
                    EventTracker.getInstance().trackFavoriteTab(FavoriteActivity.this, videoTitle);
                    currentTitle = videoTitle;
                }
                // Refreshes the button for the newly current tab, so a visibility flag received
                // earlier for a hidden tab takes effect here.
                updateEditButton();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // initialTab defaults to 0, the strategy tab, unless initArguments supplied another value.
        mTabLayout.setCurrentTab(initialTab);
    }

    public void setViewVisible(View v, boolean visible) {
        // INVISIBLE keeps the button's space in the title bar; the title bar is then asked to lay
        // out again.
        v.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        this.titleBar.requestLayout();
    }

    private void notifyEditModeChanged() {
        // FavoriteDeleteEvent uses 0 for strategy and 1 for video, the reverse of
        // CollectStateEvent's numbering.
        int type = !currentTitle.equals(strategyTitle) ? 1 : 0;
        RxBus.getInstance().post(new FavoriteDeleteEvent(type, editModeMap.get(currentTitle)));
    }

    /**
     * Reads only the current tab's entries, so it must be called after currentTitle or either map
     * changes.
     */
    private void updateEditButton() {
        if (editModeMap.get(currentTitle)) {
            editButton.setText(R.string.finish);
        } else {
            editButton.setText(R.string.edit);
        }
        setViewVisible(editButton, editVisibleMap.get(currentTitle));
    }

    private void initTitles() {
        strategyTitle = ResourceUtil.getString(R.string.home_index_strategy);
        videoTitle = ResourceUtil.getString(R.string.main_tab_video);

        currentTitle = strategyTitle;

        editModeMap.put(strategyTitle, false);
        editModeMap.put(videoTitle, false);

        editVisibleMap.put(strategyTitle, false);
        editVisibleMap.put(videoTitle, false);
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // The saved tab index comes from the "tab_id" key; a missing key yields 0.
        this.initialTab = savedInstanceState.getInt("tab_id");
    }

    @Override
    protected void initData() {
        // The subscription ends when the lifecycle subject emits DESTROY.
        RxBus.getInstance().toObservable(CollectStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleCollectState((CollectStateEvent) event);
                    }

                    // type 0 belongs to the video tab, type 1 to the strategy tab
                    private void handleCollectState(CollectStateEvent event) {
                        // Types other than 0 and 1 are ignored.
                        if (event.type == 0) {
                            // Without network, both tabs lose their edit state at once, even if
                            // only one tab reported.
                            if (!NetworkUtils.isNetworkAvailable(FavoriteActivity.this)) {
                                resetEditState();
                            } else {
                                String title = videoTitle;
                                // hasData decides whether the video tab may show the edit button;
                                // the button only changes on screen if video is the current tab.
                                editVisibleMap.put(title, event.hasData);
                                updateEditButton();
                            }
                        } else if (event.type == 1) {
                            if (!NetworkUtils.isNetworkAvailable(FavoriteActivity.this)) {
                                resetEditState();
                            } else {
                                String title = strategyTitle;
                                editVisibleMap.put(title, event.hasData);
                                updateEditButton();
                            }
                        }
                    }
                });

        OfflineHelper.observeAccountOffline(lifecycleSubject, this);
    }

    /**
     * Going offline turns edit mode off and hides the edit button for both tabs, whatever data
     * they last reported. No FavoriteDeleteEvent is posted here.
     */
    private void resetEditState() {
        editVisibleMap.put(strategyTitle, false);
        editVisibleMap.put(videoTitle, false);
        editModeMap.put(strategyTitle, false);
        editModeMap.put(videoTitle, false);
        // Visibility follows the current tab's flag, which was just set to false, so the button
        // ends up invisible.
        ViewUtils.setViewVisibility(editButton, !editVisibleMap.get(currentTitle) ?View.INVISIBLE: View.VISIBLE);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.default_immersion_color)
                .statusBarDarkFont(true, 0.2F)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_personal_simulate;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }
}
