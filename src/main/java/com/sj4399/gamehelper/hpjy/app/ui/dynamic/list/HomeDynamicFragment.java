/*
 * Home-page feed built on BaseDynamicListFragment. newInstance stores a "type" argument, which
 * initArguments copies into dynamicType. The toolbar's message, edit and search buttons are
 * throttled and gated on login. getHeaderView builds a vertical LinearLayout that hosts the
 * user-info header and the topic header. A go-top button is shown or hidden from the scroll
 * position, and a message-tips badge follows NoticeCountEvent counts.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.header.TopicHeaderView;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.header.UserInfoHeaderView;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.search.DynamicSearchActivity;
import com.sj4399.gamehelper.hpjy.app.ui.message.MessageManagerActivity;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.NoticeCountEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DeleteDialogHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class HomeDynamicFragment extends BaseDynamicListFragment {

    /**
     * Created in getHeaderView. Both header views are built on it.
     */
    private LinearLayout contentLayout;
    @BindView(R.id.toolbar_search)
    ImageView searchImage;

    @BindView(R.id.text_dynamic_detail_top_title)
    TextView dynamicTitleTextView;

    protected ImageView toolbarLeftImage, toolbarRightImage;
    @BindView(R.id.fab_mvp_gotop)
    ImageView mGoTopBtn;

    @BindView(R.id.dynamic_message_tips)
    ImageView mMessageTips;
    /**
     * Holds the toolbar id being handled and returns to -1 afterwards. When the login check stops
     * a click early, the id stays set until onStateReset or onDestroy clears it.
     */
    private int pendingClickId = -1; // 默认按钮id
    /**
     * The target state of the last animateGoTop call. It is set before the animation ends, so
     * scroll checks see the requested state, not the one currently drawn.
     */
    private boolean goTopVisible = false;

    private static final Interpolator fastOutSlowInInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    UserInfoHeaderView headerAdapter;
    TopicHeaderView topicAdapter;

    public static HomeDynamicFragment newInstance() {
        HomeDynamicFragment fragment = new HomeDynamicFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initArguments reads.
        bundle.putString("type", ResourceUtil.getString(R.string.dynamic_home));

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showToast(String text) {
        super.showToast(text);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindToolbar(view);
        // contentLayout is created only in getHeaderView. If that has not run, no user header is
        // added.
        if (contentLayout != null) {
            this.headerAdapter = new UserInfoHeaderView(contentLayout, lifecycleSubject);
        }

        // Round blue background, 25 dp in both width and height, drawn behind the icon. The button
        // starts GONE and is shown only by animateGoTop.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        int cornerSize = DensityUtils.dpToPx(context, 25.0F);
        gradientDrawable.setSize(cornerSize, cornerSize);
        gradientDrawable.setColor(ResourceUtil.getColor(R.color.color_btn_blue));
        mGoTopBtn.setBackground(gradientDrawable);
        mGoTopBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mGoTopBtn.setImageResource(R.drawable.icon_top);
        mGoTopBtn.setVisibility(View.GONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The threshold defaults to getSpanCount(), which is 6. With a GridLayoutManager
                // it becomes 6 times the span count.
                final int[] lastVisibleItemPosition = {getSpanCount()};
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItemPosition[0] = getSpanCount() * layoutManager.getSpanCount();
                }
                // This layoutManager is the field, not the local declared inside the if. With the
                // default threshold of 6, the button shows once the first visible position reaches 5 and
                // hides at 4 or below. The goTopVisible checks stop each scroll callback from
                // restarting the animation. Showing has no delay; hiding waits 500.
                if (layoutManager.findFirstVisibleItemPosition() >= lastVisibleItemPosition[0] - 1 && !goTopVisible) {
                    animateGoTop(true, 0);
                } else if (layoutManager.findFirstVisibleItemPosition() < lastVisibleItemPosition[0] - 1 && goTopVisible) {
                    animateGoTop(false, 500);
                }
            }

        });


        dynamicTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title hides the button, reloads and jumps to the first row.
                animateGoTop(false, 500);
                onRefresh();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            // A bundle without "type" makes dynamicType null, since Bundle.getString returns null
            // for a missing key.
            dynamicType = bundle.getString("type");
        }
    }

    public void bindToolbar(View view) {
        // These two views are looked up by hand, not bound through ButterKnife like searchImage.
        toolbarLeftImage = (ImageView) view.findViewById(R.id.toolbar_left);
        toolbarRightImage = (ImageView) view.findViewById(R.id.toolbar_right);

        RxViewUtil.throttleClick(toolbarLeftImage, new Action1<Object>() {
            @Override
            public void call(Object o) {
                handleToolbarClick(R.id.toolbar_left);
            }
        });
        RxViewUtil.throttleClick(toolbarRightImage, new Action1<Object>() {
            @Override
            public void call(Object o) {
                handleToolbarClick(R.id.toolbar_right);
            }
        });
        RxViewUtil.throttleClick(searchImage, new Action1<Object>() {
            @Override
            public void call(Object o) {
                handleToolbarClick(R.id.toolbar_search);
            }
        });
    }

    private void handleToolbarClick(int id) {
        // Stored before the login check, so an early return leaves it set.
        pendingClickId = id;
        // 检测登陆态
        if (UserManager.getInstance().loginIfNeeded(getActivity())) {
            return;
        }

        switch (pendingClickId) {
            case R.id.toolbar_left:
                EventTracker.getInstance().trackDynamicMessageButton(getActivity(), ResourceUtil.getString(com.sj4399.gamehelper.hpjy.R.string.dynamic_home));
                AppRouter.startActivity(getActivity(), MessageManagerActivity.class);
                break;
            case R.id.toolbar_right:
                EventTracker.getInstance().trackDynamicEditMessageButton(getActivity(), ResourceUtil.getString(com.sj4399.gamehelper.hpjy.R.string.dynamic_home));
                // A banned user gets the ban dialog instead of the editor. That return also skips
                // the reset to -1 below.
                if (UserManager.getInstance().isBanned()) {
                    DialogFactory.createUserBanDialog(getContext(), UserManager.getInstance().getBanPost()).show();
                    return;
                }
                AppRouter.openDynamicEditNew(getActivity());
                break;
            case R.id.toolbar_search:
                EventTracker.getInstance().trackDynamicFriendSearchButton(getActivity(), ResourceUtil.getString(com.sj4399.gamehelper.hpjy.R.string.dynamic_search_friends));
                AppRouter.startActivity(getActivity(), DynamicSearchActivity.class);
                break;
        }
        pendingClickId = -1;
    }

    @Override
    public View getHeaderView() {
        // Each call makes a new layout and overwrites contentLayout. Headers built earlier stay on
        // the old instance.
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        return contentLayout;
    }


    @Override
    protected void onUserVisible() {
        // Clears DeleteDialogHelper before the base visibility handling runs.
        DeleteDialogHelper.getInstance().clear();
        super.onUserVisible();
    }

    @Override
    public void onDestroy() {
        pendingClickId = -1;
        super.onDestroy();
    }

    @Override
    public void setGoTopVisible(boolean visible, int duration) {
        animateGoTop(visible, duration);
    }

    @Override
    public void onStateReset() {
        // Called by the base for login states other than 10, 11 and 12, and drops any pending
        // toolbar click.
        pendingClickId = -1;
    }

    /**
     * Left empty, so the base version's refresh does not run here. The first load comes from
     * BaseDynamicListFragment.onViewCreated.
     */
    @Override
    protected void initViewAndData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_home_dynamic;
    }

    protected int getSpanCount() {
        // Multiplier for the scroll threshold that shows the go-top button.
        return 6;
    }

    @Override
    public void onItemsAdded() {

    }

    @Override
    public void onItemsRemoved() {

    }


    @OnClick(R.id.fab_mvp_gotop)
    public void onClick() {
        animateGoTop(false, 500);
        // stopScroll halts any fling first, so the jump to position 0 is not overridden by the
        // ongoing scroll.
        mRecyclerView.stopScroll();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }


    private void animateGoTop(boolean show, int delay) {
        goTopVisible = show;
        // Each call starts a 300 ms animator after the given delay. Visibility changes only when
        // it ends; for example, a hide with delay 500 turns the button GONE at about 800 ms.
        ViewCompat.animate(mGoTopBtn).setStartDelay(delay).setInterpolator(fastOutSlowInInterpolator)
                .setDuration(300L)
                .withLayer().setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationEnd(View view) {
                // Reads goTopVisible at the end, not the show argument, so the most recent call
                // decides the final visibility.
                mGoTopBtn.setVisibility(goTopVisible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }).start();
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
    }


    /**
     * rx订阅事件
     */
    @Override
    protected void initEventBus() {
        // Runs super first to keep all the base subscriptions, then adds the notice-count one.
        super.initEventBus();
        RxBus.getInstance().toObservable(NoticeCountEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {

                    @Override
                    public void onSuccessEvent(Object object) {
                        updateMessageTips((NoticeCountEvent) object);
                    }

                    private void updateMessageTips(NoticeCountEvent count) {
                        // A null event or a count of 0 or less hides the badge. INVISIBLE keeps
                        // its layout space, unlike GONE.
                        if (count != null && count.count > 0) {
                            mMessageTips.setVisibility(View.VISIBLE);
                        } else {
                            mMessageTips.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    @Override
    public void showTopics(List<TopicEntity> topics) {
        // Created on the first call and reused after that. It is built on contentLayout, so
        // getHeaderView must have run.
        if (topicAdapter == null) {
            topicAdapter = new TopicHeaderView(contentLayout, lifecycleSubject);
        }
        // A null or empty list hides the topic header instead of showing an empty one.
        if (topics != null && topics.size() != 0) {
            topicAdapter.setTopics(topics);
        } else {
            topicAdapter.hide();
        }
    }

}
