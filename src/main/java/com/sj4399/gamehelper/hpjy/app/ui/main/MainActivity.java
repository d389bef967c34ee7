/*
 * Builds the bottom bar by inflating one view per TabEntity, and swaps the matching fragment into
 * the content frame through FragmentSwitcher. Bar clicks, the first selection in onCreate and
 * TabSwitchEvents from RxBus all lead to selectTab, which keeps currentTab, the fragments'
 * visibility hints and the bar's icons and colours in step. An event that arrives while the
 * fragment manager's state is saved is held and replayed in onResumeFragments. Events for the home
 * tab also pass their sub-page to HomeTabFragment.
 */
package com.sj4399.gamehelper.hpjy.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.widget.tablayout.helper.FragmentSwitcher;
import com.sj4399.android.sword.widget.tablayout.model.TabEntity;
import com.sj4399.android.sword.widget.tablayout.model.TabSelectListener;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.HomeDynamicFragment;
import com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.HomeAccessibilityFragment;
import com.sj4399.gamehelper.hpjy.app.ui.mine.HomeMineFragment;
import com.sj4399.gamehelper.hpjy.app.ui.video.VideoFragment;
import com.sj4399.gamehelper.hpjy.core.update.AutoUpdateManager;
import com.sj4399.gamehelper.hpjy.event.TabSwitchEvent;

import java.util.ArrayList;

/**
 * The main screen: five tabs over a bottom bar, in the order the TabSwitchEvent posters use
 * (0 home with its hot/strategy/news/forum pages, 1 video, 2 feed, 3 game assistant, 4 mine).
 * Also the target of hpjy4399://main.
 */
public class MainActivity extends BaseAppCompatActivity implements TabSelectListener {

    public static final int TAB_HOME = 0;

    /**
     * One index is shared by tabs, fragments and tabViews, so this order must match the order in
     * which onCreate adds the fragments.
     */
    private final TabEntity[] tabs = {
            new MainTab(R.string.start_tab_home, R.drawable.start_tab_home_selected, R.drawable.start_tab_home_normal),
            new MainTab(R.string.start_tab_video, R.drawable.start_tab_video_selected, R.drawable.start_tab_video_normal),
            new MainTab(R.string.start_tab_dynamic, R.drawable.start_tab_dynamic_selected, R.drawable.start_tab_dynamic_normal),
            new MainTab(R.string.start_tab_assistant, R.drawable.start_tab_assistant_selected, R.drawable.start_tab_assistant_normal),
            new MainTab(R.string.start_tab_mine, R.drawable.start_tab_mine_selected, R.drawable.start_tab_mine_normal)
    };

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<View> tabViews = new ArrayList<>();
    private FragmentSwitcher fragmentSwitcher;
    /**
     * -1 means nothing is selected yet, which makes the first selectTab call set a visibility hint
     * on every fragment.
     */
    private int currentTab = -1;
    /** A switch asked for while the state is saved waits for the next resume. */
    private TabSwitchEvent pendingSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add order defines each tab's index and must follow the tabs array.
        fragments.add(new HomeTabFragment());
        fragments.add(VideoFragment.newInstance());
        fragments.add(HomeDynamicFragment.newInstance());
        fragments.add(HomeAccessibilityFragment.initPrepare());
        fragments.add(HomeMineFragment.newInstance());
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.flayout_main_content, fragments);
        // Must run before selectTab, since selectTab only styles views already in tabViews;
        // otherwise the first tab would not be highlighted.
        initTabBar();
        selectTab(TAB_HOME);
        subscribeTabSwitch();
        AutoUpdateManager.getInstance().checkSilently(this);
    }

    private void initTabBar() {
        ViewGroup tabBar = (ViewGroup) findViewById(R.id.llayout_main_tabs);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            View tabView = inflater.inflate(R.layout.wzry_main_tab_item, tabBar, false);
            ((TextView) tabView.findViewById(R.id.text_main_tab_title)).setText(tabs[i].getTabTitle());
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab already shown goes to onTabReselect, which does nothing.
                    if (position == currentTab) {
                        onTabReselect(position);
                    } else {
                        onTabSelect(position);
                    }
                }
            });
            tabBar.addView(tabView);
            tabViews.add(tabView);
        }
    }

    private void subscribeTabSwitch() {
        RxBus.getInstance().toObservable(TabSwitchEvent.class)
                .compose(RxLifecycle.<TabSwitchEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<TabSwitchEvent>() {
                    @Override
                    public void onSuccessEvent(TabSwitchEvent event) {
                        // Only the latest event is kept: a second event before the next resume
                        // overwrites the first.
                        if (getSupportFragmentManager().isStateSaved()) {
                            pendingSwitch = event;
                        } else {
                            switchTab(event);
                        }
                    }
                });
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs the held switch once the fragments can be changed again, then clears it so it runs
        // only once.
        if (pendingSwitch != null) {
            switchTab(pendingSwitch);
            pendingSwitch = null;
        }
    }

    private void switchTab(TabSwitchEvent event) {
        selectTab(event.tab);
        // The sub-page is applied even when selectTab returned early. For example,
        // TabSwitchEvent(0, 1) while home is shown still moves home to page 1. The sub-page of
        // events for other tabs is ignored.
        if (event.tab == TAB_HOME) {
            ((HomeTabFragment) fragments.get(TAB_HOME)).setCurrentPage(event.subTab);
        }
    }

    /**
     * Shows the tab's fragment and tells the lazily loading fragments which one the user sees.
     */
    private void selectTab(int position) {
        // Out-of-range positions and the current tab are ignored, so the fragments and the bar are
        // left as they were.
        if (position < 0 || position >= fragments.size() || position == currentTab) {
            return;
        }
        fragmentSwitcher.setCurrentTab(position);
        for (int i = 0; i < fragments.size(); i++) {
            // For the first call, e.g. position 0, all five fragments get a hint, and only
            // fragment 0 gets true. After that, e.g. a switch from 0 to 2, only fragment 0 (false)
            // and fragment 2 (true) are updated.
            if (currentTab == -1 || i == currentTab || i == position) {
                fragments.get(i).setUserVisibleHint(i == position);
            }
        }
        currentTab = position;
        for (int i = 0; i < tabViews.size(); i++) {
            boolean selected = i == position;
            View tabView = tabViews.get(i);
            ((ImageView) tabView.findViewById(R.id.image_main_tab_icon)).setImageResource(
                    selected ? tabs[i].getTabSelectedIcon() : tabs[i].getTabUnselectedIcon());
            ((TextView) tabView.findViewById(R.id.text_main_tab_title)).setTextColor(getResources().getColor(
                    selected ? R.color.start_tab_text_selected : R.color.start_tab_text_unselected));
        }
    }

    @Override
    public void onTabSelect(int position) {
        selectTab(position);
        // Only bar taps are tracked; the first selection and bus switches skip onTabSelect.
        EventTracker.getInstance().trackHomeBottomLayout(this, tabs[position].getTabTitle());
    }

    @Override
    public void onTabReselect(int position) {
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private class MainTab implements TabEntity {
        private final int titleRes;
        private final int selectedIcon;
        private final int unselectedIcon;

        MainTab(int titleRes, int selectedIcon, int unselectedIcon) {
            this.titleRes = titleRes;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            // The title is resolved on every call through the activity's getString, which is why
            // MainTab is a non-static inner class.
            return getString(titleRes);
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }
}
