package com.sj4399.gamehelper.hpjy.app.ui.message;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.tabs.TabPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.android.sword.widget.tablayout.model.TabSelectListener;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.ChatUnreadEvent;

/**
 * Message center screen hosting the notification list. Its tab strip stays hidden, but it still
 * holds the badges: tab 0 for notifications and tab 1 for chat.
 */
public class MessageManagerActivity extends BaseAppCompatActivity {

    private TabPagerAdapter pagerAdapter;

    /**
     * Chat unread total. Unread events set it outright and read events subtract from it.
     */
    private int unreadChatCount;

    @BindView(R.id.tabs_message_center)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.message_center_viewpager)
    FixedViewPager mViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.message_manager);
        initTabs();
    }

    private void initTabs() {
        mSlidingTab.setVisibility(View.GONE);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(MessageManagerFragment.newInstance(), "通知");
        mViewpager.setAdapter(pagerAdapter);

        // Each tab is half the display width; on a 1080-pixel-wide display each tab is 540 pixels.
        int tabWidth = getWindowManager().getDefaultDisplay().getWidth();
        mSlidingTab.setTabWidth(tabWidth / 2);
        mSlidingTab.setViewPager(mViewpager);

        mSlidingTab.getMsgView(0).setBackgroundColor(getResources().getColor(R.color.color_bg_e45151));
        mSlidingTab.getMsgView(1).setBackgroundColor(getResources().getColor(R.color.color_bg_e45151));

        // Tracking only. Position 0 is logged as notifications and every other position as chat.
        mSlidingTab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //消息通知点击
                if (position == 0) {
                    EventTracker.getInstance().trackMessageManagerTab(MessageManagerActivity.this, "通知");
                } else {
                    //聊天
                    EventTracker.getInstance().trackMessageManagerTab(MessageManagerActivity.this, "聊天");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Badge on tab 0. A count of zero or less hides it.
     */
    public void setNotifyBadge(int count) {
        if (count > 0) {
            mSlidingTab.showMsg(0, count);
            mSlidingTab.setMsgMargin(0, 3.0f, 6.0f);
        } else {
            mSlidingTab.hideMsg(0);
        }
    }

    /**
     * @param isRead 是否已阅读
     * @param count  消息数
     */
    public void updateChatBadge(boolean isRead, int count) {
        // An unread event replaces the total and a read event subtracts from it. For example, a
        // total of 5 with 2 read leaves 3. The badge shows only while the total is above zero, so
        // a total at zero or below hides it.
        if (!isRead) {
            unreadChatCount = count;
        } else {
            unreadChatCount -= count;
        }
        if (unreadChatCount > 0) {
            mSlidingTab.showMsg(1, unreadChatCount);
            mSlidingTab.setMsgMargin(1, 3.0f, 6.0f);
        } else {
            mSlidingTab.hideMsg(1);
        }
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_message_center;
    }

    @Override
    protected void initData() {
        // The subscription ends at DESTROY, so chat events stop reaching the badge once the
        // activity is destroyed. Null events are ignored.
        RxBus.getInstance().toObservable(ChatUnreadEvent.class).compose((RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)))
                .subscribe(new RxEventSubscriber() {

                    @Override
                    public void onSuccessEvent(Object data) {
                        handleChatUnread((ChatUnreadEvent) data);

                    }

                    public void handleChatUnread(ChatUnreadEvent data) {
                        if (data != null) {
                            updateChatBadge(data.isRead, data.count);
                        }
                    }
                });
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
