/*
 * Base class for feeds of dynamic items shown in a refreshable RecyclerView. It creates one
 * DynamicListAdapter and a vertical LinearLayoutManager, asks the presenter to refresh once the
 * view exists, and turns bus events into presenter calls or direct edits of the adapter's list.
 * Follow, praise and delete requests first pass the login check, and unfollow and delete also wait
 * for a confirm dialog. A 60-second CountDownTimer runs only while the fragment is resumed and not
 * hidden, and calls TaskRewardHelper.completeTask when it finishes. Subclasses supply the go-top
 * button, the header view and the login-state hooks.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxActivitySubscriber;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicFollowCache;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicListAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.UserBanPostEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicIdEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteSuccessEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicInfoPraiseEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicPraiseEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicPublishedEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicRefreshEvent;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.event.UserBanEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;

import java.util.List;

public abstract class BaseDynamicListFragment extends RefreshRecyclerFragment implements DynamicListContract.DynamicListView {
    /**
     * Added to every tracking string and passed to the adapter. Subclasses set it; if they don't,
     * both see the empty default.
     */
    protected String dynamicType = "";
    protected LinearLayoutManager layoutManager;
    /**
     * Created once by createAdapter and reused. Every list read and edit in this class goes
     * through it, so it must exist before onViewCreated and the bus handlers run.
     */
    protected DynamicListAdapter adapter3;

    /**
     * Set by startTimer and cleared by stopTimer. onResume and onHiddenChanged check it so they
     * don't call start on a timer that is already counting.
     */
    private boolean timerRunning = false;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates so that subclasses can override createListPresenter instead. Every cast to
        // DynamicListPresenter in this class relies on the presenter being of that type.
        return createListPresenter();
    }

    protected DynamicListContract.DynamicListPresenter createListPresenter() {
        return new DynamicListPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on createAdapter having already set adapter3. The click is tracked for every row,
        // but only DynamicIdEntity rows open the detail screen.
        adapter3.setOnItemClickListener(new OnItemClickListener<DisplayItem>() {
            @Override
            public void onItemClick(View view, DisplayItem data, int position) {
                EventTracker.getInstance().trackHomeDynamicList(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.dynamic_message_click) + dynamicType);
                if (data instanceof DynamicIdEntity) {
                    DynamicIdEntity item = (DynamicIdEntity) data;
                    // getContext() is cast to Activity, so the host context must be an Activity
                    // for this cast to succeed.
                    AppRouter.openDynamicDetail((Activity) getContext(), item.id, false);
                }
            }
        });
        //first load data after fragment loaded.
        ((DynamicListContract.DynamicListPresenter) presenter).refresh();

        // Rebuilt on each onViewCreated: 60000 ms in total with a 1000 ms tick that does nothing,
        // so only onFinish has an effect. It is not started here; onResume or onHiddenChanged
        // start it.
        refreshTimer = new CountDownTimer(60000L, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                TaskRewardHelper.completeTask(203);
            }
        };
    }

    @Override
    protected View getLoadingTargetView() {

        return super.getLoadingTargetView();
    }

    /**
     * replaceData swaps out the whole list, while appendData below adds to its end. A caller picks
     * one of the two for each load.
     */
    public void setData(List<DisplayItem> itemsList) {
        adapter3.replaceData(itemsList);
    }

    public void appendData(List<DisplayItem> itemsList) {
        adapter3.addItems(itemsList);
    }

    public abstract void onItemsAdded();

    public abstract void onItemsRemoved();

    public abstract void setGoTopVisible(boolean visible, int duration);

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * A second refresh entry point besides onViewCreated. HomeDynamicFragment overrides it with an
     * empty body.
     */
    @Override
    protected void initViewAndData() {
        ((DynamicListContract.DynamicListPresenter) presenter).refresh();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Runs the base retry first, then a full pull-to-refresh.
        onRefresh();
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // dynamicType is read only on this first creation. A later change to dynamicType still
        // reaches the tracking strings but not the adapter.
        if (adapter3 == null) {
            adapter3 = new DynamicListAdapter(getContext(), dynamicType);
        }
        return adapter3;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager.VERTICAL. The field is kept because HomeDynamicFragment reads
        // it for the first visible position and to scroll back to the top.
        layoutManager.setOrientation(1);
        return layoutManager;
    }

    @Override
    protected void initEventBus() {
        // Every subscription in this class is composed with bindUntilEvent(lifecycleSubject,
        // DESTROY), which ties it to the fragment's destroy event.
        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object obj) {
                        onLoginStateChanged((LoginStateEvent) obj);
                    }

                    private void onLoginStateChanged(LoginStateEvent loginStateEvent) {
                        // State 10 calls onItemsAdded and then refreshes, 12 calls onItemsRemoved
                        // and then refreshes, and 11 does nothing. Any other value calls
                        // onStateReset, with no refresh.
                        switch (loginStateEvent.state) {
                            case 10:
                                onItemsAdded();
                                ((DynamicListContract.DynamicListPresenter) presenter).refresh();
                                break;
                            case 11:
                                break;
                            case 12:
                                onItemsRemoved();
                                ((DynamicListContract.DynamicListPresenter) presenter).refresh();
                                break;
                            default:
                                onStateReset();
                                break;
                        }
                    }
                });
        RxBus.getInstance().toObservable(DynamicPublishedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object obj) {
                        onDynamicPublished((DynamicPublishedEvent) obj);
                    }

                    protected void onDynamicPublished(DynamicPublishedEvent dynamicPublishedEvent) {
                        ((DynamicListContract.DynamicListPresenter) presenter).refresh();
                        // A newly published item means a reload, and the go-top button is hidden
                        // after a 500 ms delay.
                        setGoTopVisible(false, 500);
                    }
                });
        RxBus.getInstance().toObservable(DynamicRefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<DynamicRefreshEvent>(getActivity()) {
                    @Override
                    public void onEvent(DynamicRefreshEvent dynamicRefreshEvent) {
                        // A refresh event can arrive when the presenter is null; in that case it
                        // is ignored.
                        if (presenter != null) {
                            ((DynamicListContract.DynamicListPresenter) presenter).refresh();
                        }
                    }
                });
        subscribeFollowEvents();
        subscribePraiseEvents();
        subscribeDeleteEvents();
        subscribeBanEvents();
    }

    private void subscribeFollowEvents() {
        RxBus.getInstance().toObservable(FollowEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<FollowEvent>(getActivity()) {
                    @Override
                    public void onEvent(final FollowEvent followEvent) {
                        // When loginIfNeeded returns true, the handler stops there: no tracking
                        // and no presenter call.
                        if (UserManager.getInstance().loginIfNeeded(BaseDynamicListFragment.this.getActivity())) {
                            return;
                        }
                        EventTracker.getInstance().trackFollowButton(HpjyApplication.getAppContext(), dynamicType + ResourceUtil.getString(R.string.dynamic_action_follow));
                        // Type 1 goes straight to the presenter. Any other type first shows a
                        // confirm dialog.
                        if (followEvent.type == 1) {
                            ((DynamicListContract.DynamicListPresenter) presenter).onCountChanged(followEvent.uid, followEvent.type, followEvent.position);
                        } else {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnConfirmListener() {
                                @Override
                                public void onResult(DialogInterface whichButton, int which) {
                                    // which == 0 only dismisses the dialog. Any other value
                                    // dismisses it and forwards uid, type and position unchanged.
                                    if (which == 0) {
                                        whichButton.dismiss();
                                    } else {
                                        whichButton.dismiss();
                                        ((DynamicListContract.DynamicListPresenter) presenter).onCountChanged(followEvent.uid, followEvent.type, followEvent.position);
                                    }
                                }
                            });
                        }
                    }
                });
        RxBus.getInstance().toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<FollowChangedEvent>(getActivity()) {
                    @Override
                    public void onEvent(FollowChangedEvent followChangedEvent) {
                        // The row at the event's position is assumed to be a DynamicHeaderEntity.
                        // The cache is updated from the old flag before the flag is flipped: a row
                        // with follow=false adds the uid and ends with follow=true, and the
                        // reverse removes it.
                        DynamicHeaderEntity displayItem = (DynamicHeaderEntity) adapter3.getItem(followChangedEvent.position);
                        if (!displayItem.follow) {
                            DynamicFollowCache.getInstance().addFollow(followChangedEvent.uid);
                        } else {
                            DynamicFollowCache.getInstance().removeFollow(followChangedEvent.uid);
                        }
                        UserManager.getInstance().refreshStoreInfo();
                        displayItem.follow = !displayItem.follow;
                        // The whole list is redrawn, not only the changed row.
                        adapter3.notifyDataSetChanged();
                    }
                });
    }

    private void subscribePraiseEvents() {
        RxBus.getInstance().toObservable(DynamicPraiseEvent.PraiseData.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<DynamicPraiseEvent.PraiseData>(getActivity()) {
                    @Override
                    public void onEvent(DynamicPraiseEvent.PraiseData praiseData) {
                        // Same login gate as follow. Here tracking runs after the presenter call,
                        // not before it.
                        if (UserManager.getInstance().loginIfNeeded(BaseDynamicListFragment.this.getActivity())) {
                            return;
                        }
                        ((DynamicListContract.DynamicListPresenter) presenter).onPraiseChanged(praiseData.dynamicId, praiseData.position);
                        EventTracker.getInstance().trackDynamicPraiseButton(HpjyApplication.getAppContext(), dynamicType + ResourceUtil.getString(R.string.dynamic_action_praise));
                    }
                });
        RxBus.getInstance().toObservable(DynamicInfoPraiseEvent.Info.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object obj) {
                        onInfoPraiseChanged((DynamicInfoPraiseEvent.Info) obj);
                    }

                    private void onInfoPraiseChanged(DynamicInfoPraiseEvent.Info praiseData) {
                    }
                });
    }

    private void subscribeDeleteEvents() {
        RxBus.getInstance().toObservable(DynamicDeleteEvent.DeleteData.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<DynamicDeleteEvent.DeleteData>(getActivity()) {
                    @Override
                    public void onEvent(final DynamicDeleteEvent.DeleteData deleteData) {
                        if (UserManager.getInstance().loginIfNeeded(BaseDynamicListFragment.this.getActivity())) {
                            return;
                        }
                        EventTracker.getInstance().trackDynamicDynamicDeleteButton(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.dynamic_action_delete) + dynamicType);
                        // Every delete asks for confirmation. which == 0 only dismisses; any other
                        // value dismisses and passes dynamicId and position to onCommentChanged.
                        DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.dynamic_confirm_cancel_delete), new ConfirmDialogFragment.OnConfirmListener() {
                            @Override
                            public void onResult(DialogInterface whichButton, int which) {
                                if (which == 0) {
                                    whichButton.dismiss();
                                } else {
                                    whichButton.dismiss();
                                    ((DynamicListContract.DynamicListPresenter) presenter).onCommentChanged(deleteData.dynamicId, deleteData.position);
                                }
                            }
                        });
                    }
                });
        RxBus.getInstance().toObservable(DynamicDeleteSuccessEvent.DeleteSuccessData.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<DynamicDeleteSuccessEvent.DeleteSuccessData>(getActivity()) {
                    @Override
                    public void onEvent(DynamicDeleteSuccessEvent.DeleteSuccessData deleteSuccessData) {
                        // The toast and the removal both run only while a presenter exists.
                        if (presenter != null) {
                            ToastUtils.show(BaseDynamicListFragment.this.getActivity(), R.string.dynamic_delete_success);
                            removeDisplayItems(deleteSuccessData.position);
                        }
                    }
                });
    }

    /**
     * 删除对应位置的动态item
     */
    private void removeDisplayItems(final int position) {
        // Example: with position 2 the check looks at index 0. If that row is not a
        // DynamicIdEntity, the list is reloaded instead of edited; for position 0 or 1 the index
        // is negative and the loop below always runs.
        int top_list_position = position - 2;
        if (top_list_position >= 0 && !(adapter3.getData().get(top_list_position) instanceof DynamicIdEntity)) {
            ((DynamicListContract.DynamicListPresenter) this.presenter).refresh();
        } else {
            boolean add = true;
            // Removes consecutive DynamicIdEntity rows starting at position, then also the first
            // non-DynamicIdEntity row, and stops. Example: [A, B, C, D, E] where only E is not a
            // DynamicIdEntity, with position 2, removes C, D and E and leaves [A, B]. It also
            // stops when position passes the list end.
            while (add) {
                if (adapter3.getData().size() > position) {
                    if (adapter3.getData().get(position) instanceof DynamicIdEntity) {
                        adapter3.getData().remove(position);
                    } else {
                        add = false;
                        adapter3.getData().remove(position);
                    }
                } else {
                    add = false;
                }
            }
            // The edits above go through getData() directly, so this full notify is what redraws
            // the list.
            adapter3.notifyDataSetChanged();
        }
    }

    private void subscribeBanEvents() {
        RxBus.getInstance().toObservable(UserBanEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        onUserBan((UserBanEvent) object);
                    }

                    private void onUserBan(UserBanEvent event) {
                        // A null event is skipped. The event's banPost is saved as it is, even if
                        // it is null.
                        if (event != null) {
                            UserBanPostEntity banPost = event.banPost;
                            UserManager.getInstance().saveBanPost(banPost);
                        }
                    }
                });
    }

    public abstract void onStateReset();

    @Override
    public void onResume() {
        super.onResume();
        // isVisible() keeps a resume of a hidden fragment from starting the countdown.
        if (!timerRunning && isVisible()) {
            startTimer();
        }
    }

    private CountDownTimer refreshTimer;

    private void startTimer() {
        // refreshTimer is null until onViewCreated has run, so an earlier call leaves timerRunning
        // false and does nothing.
        if (refreshTimer != null) {
            timerRunning = true;
            refreshTimer.start();
        }
    }

    private void stopTimer() {
        if (refreshTimer != null) {
            timerRunning = false;
            refreshTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding always cancels the countdown. Showing starts it again from the full 60000 ms
        // unless timerRunning is still true.
        if (hidden) {
            stopTimer();
        } else {
            if (!timerRunning) {
                startTimer();
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
