/*
 * Hosts two fund pages in a swipeable tab pager, with a back button, a button that opens the
 * previous-round winners screen, and a red dot on that button. onCreate builds the pager and then
 * attaches the click handlers. The dot's shown or hidden state is mirrored into LotteryConfig so
 * it persists, and pressing the button clears it. initData listens for login-state events and
 * refreshes both pages when the state is 10 or 12.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.SkinFundFragment;
import com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.WuzetianFundFragment;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.data.local.prefs.LotteryConfig;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class FundActivity extends BaseAppCompatActivity {
    @BindView(R.id.fund_tabs)
    SlidingTabLayout mFundTabs;

    @BindView(R.id.fund_viewpager)
    FixedViewPager mFundViewpager;
    @BindView(R.id.fund_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.fund_last_prize_btn)
    TextView mLastPrizeBtn;
    @BindView(R.id.fund_red_circle_remind)
    View mRedCircleRemind;
    @BindView(R.id.rlayout_fund_content)
    RelativeLayout mLoadingView;

    private TabPagerAdapter mPagerAdapter;
    private WuzetianFundFragment mWuzetianFragment;
    private SkinFundFragment mSkinFragment;
    /**
     * Tab index to select at start, read from the "type" extra in initArguments and applied at the
     * end of initViews; 0 when the extra is absent.
     */
    private int mInitialTab;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_fund;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        RxViewUtil.throttleClick(mBackBtn, new Action1() {
            @Override
            public void call(Object o) {
                exitActivity();
            }
        });

        RxViewUtil.throttleClick(mLastPrizeBtn, new Action1() {
            @Override
            public void call(Object o) {
                setLastPrizeRemind(false);
                // Passes the selected tab index; LastPrizeActivity orders its tabs the same way
                // (fund_wuzetian first, fund_skin second), so index 0 or 1 points at the matching
                // list.
                AppRouter.openLastPrize(FundActivity.this, mFundTabs.getCurrentTab());
                EventTracker.getInstance().trackFundWuzetianModule(FundActivity.this,
                        "上期中奖");
                setLastPrizeRemind(false);
            }
        });
    }

    private void initViews() {
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mWuzetianFragment = WuzetianFundFragment.newInstance();
        mSkinFragment = SkinFundFragment.newInstance();
        // Page order fixes the tab indices: 0 is the Wuzetian fund page and 1 the skin fund page,
        // which onPageSelected relies on when choosing its tracking label.
        mPagerAdapter.addFragment(mWuzetianFragment, ResourceUtil.getString(R.string.fund_wuzetian));
        mPagerAdapter.addFragment(mSkinFragment, ResourceUtil.getString(R.string.fund_skin));
        mFundViewpager.setAdapter(mPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        mFundViewpager.setOffscreenPageLimit(2);
        // Each tab gets half the screen width so the two tabs fill the row, e.g. a 1080 px screen
        // gives 540 px per tab.
        float width = DensityUtils.getScreenWidth(this) / 2;
        mFundTabs.setTabWidth(width);
        mFundTabs.setIndicatorHeight(DensityUtils.dpToPx(this, 1.0F));
        mFundTabs.setViewPager(mFundViewpager);
        mFundViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Index 0 logs the Wuzetian switch label, and any other index logs the skin switch
                // label.
                EventTracker.getInstance().trackFundWuzetianModule(FundActivity.this,
                        position == 0 ? "切换武则天基金" : "切换皮肤基金");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //游戏基金红点
        if (LotteryConfig.getInstance().isRedCircle())
            setLastPrizeRemind(true);
        // Applied last, once the tabs are tied to the pager.
        mFundTabs.setCurrentTab(mInitialTab);
    }


    @Override
    protected void initArguments(Bundle bundle) {
        if (null != bundle) {
            mInitialTab = bundle.getInt("type", 0);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return mLoadingView;
    }

    /**
     * 设置中奖提醒红点
     */
    public void setLastPrizeRemind(boolean isShow) {
        // The flag is written first so the stored state matches the screen; INVISIBLE rather than
        // GONE keeps the dot's space in the layout, so the button doesn't shift.
        LotteryConfig.getInstance().setRedCircle(isShow);
        mRedCircleRemind.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    protected void initData() {
        // The subscription ends on the DESTROY lifecycle event, so events after destruction are
        // not delivered to the handler.
        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleRefreshEvent((LoginStateEvent) o);
                    }

                    public void handleRefreshEvent(LoginStateEvent event) {
                        // Only login states 10 and 12 trigger a reload; the Wuzetian page reloads
                        // through its onFirstUserInvisible hook and the skin page through
                        // refresh().
                        if (event.state == 10 || event.state == 12) {
                            mWuzetianFragment.onFirstUserInvisible();
                            mSkinFragment.refresh();
                        }
                    }
                });
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }
}
