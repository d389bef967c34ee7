/*
 * Shows one user's feed of dynamic posts in a list, for the uid passed to newInstance. The
 * presenter is built in newPresenter, and lists it hands back through refreshList, appendList or
 * showDisplayItems replace or extend the adapter's data. Comment, delete and praise requests
 * arrive as RxBus events and are handled until the DESTROY lifecycle event. The first three first
 * check the presenter's follow state and call follow() instead of acting when not followed. A
 * one-minute CountDownTimer runs while the fragment is visible to the user and is cancelled when
 * it is hidden.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.dynamic;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.rx.bus.RxActivitySubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.HomePagePresenter;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageContract;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.adapter.HomePageAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.event.DynamicCommentEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteSuccessEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicInfoPraiseEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicPraiseEvent;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicIdEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageCorpsEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageVisitIndexEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;

import java.util.List;

/**
 * Of the View2 callbacks, only the list ones act: showVisitIndex, showDetail, showPictures,
 * showTitle, showError, showEmptyView, showFollowCount and showCorps have empty bodies.
 */
public class PersonalDynamicFragment extends RefreshRecyclerFragment implements PersonalHomePageContract.View2 {

    /**
     * Separate from the inherited super.adapter that finishLoadMore uses. This field is filled
     * lazily by createAdapter and takes every data change and item lookup in this class.
     */
    private HomePageAdapter adapter;
    /**
     * Items cached by handleItems and shown on first visibility instead of asking the presenter to
     * refresh.
     */
    private List<DisplayItem> displayItems;

    /**
     * Stores uid under the key "uid". Both newPresenter and createAdapter read that key, so the
     * fragment should be built through this method.
     */
    public static PersonalDynamicFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        PersonalDynamicFragment fragment = new PersonalDynamicFragment();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndData() {

    }

    /**
     * Always resets the presenter's page to 1, whatever isRefresh is. It stops the matching
     * spinner and only caches items, without displaying them. onFirstUserVisible later shows them.
     */
    public void handleItems(List<DisplayItem> items, boolean isRefresh) {
        ((HomePagePresenter) presenter).page = 1;
        if (isRefresh) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
        this.displayItems = items;
    }

    private void finishRefresh() {
        refreshLayout.setRefreshing(false);
    }

    private void finishLoadMore() {
        if (super.adapter != null) {
            super.adapter.finishLoadMore();
        }
    }

    @Override
    public void showDisplayItems(List<DisplayItem> list, boolean isReferesh) {
        replaceItems(list);
    }

    @Override
    public void showVisitIndex(PersonalHomePageVisitIndexEntity entity) {

    }

    @Override
    public void showDetail(PersonalHomePageDetailEntity entity) {

    }

    @Override
    public void showPictures(List<String> pictures) {

    }

    @Override
    public void showTitle(String name, String phone) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showFollowCount(int amount) {

    }

    @Override
    public void showCorps(PersonalHomePageCorpsEntity entity) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply a different HomePagePresenter.
        return this.newPresenter();
    }

    @Override
    protected void onFirstUserVisible() {
        // Cached items win over a network refresh. In both branches the countdown is started
        // afterwards.
        if (this.displayItems != null) {
            this.replaceItems(this.displayItems);
        } else if (presenter != null) {
            ((HomePagePresenter) this.presenter).refresh();
        }
        startTimer();
    }

    private CountDownTimer countDownTimer;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is switched off, so reloads happen only through presenter.refresh()
        // calls in this class.
        this.refreshLayout.setEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener<DisplayItem>() {
            @Override
            public void onItemClick(View view, DisplayItem model, int position) {
                EventTracker.getInstance().trackHomeDynamicList(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.dynamic_message_click));
                // Only DynamicIdEntity rows open the detail screen, with isViewComment false.
                // Clicks on other row types are only tracked.
                if (model instanceof DynamicIdEntity) {
                    DynamicIdEntity dynamicIdEntity=(DynamicIdEntity)model;
                    openHomePage(dynamicIdEntity.id, false);
                }

            }
        });


        // Runs 60000 ms with a tick every 1000 ms, so about 60 ticks that log the remaining
        // milliseconds. It is created here, so startTimer before onViewCreated does nothing
        // because of the null check.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long l) {
                Logger.log("PersonalDynamicFragment",""+l);
            }

            @Override
            public void onFinish() {
                Logger.log("PersonalDynamicFragment","完成任务咯！！！");
                // Reached only after a full uninterrupted minute of visibility.
                TaskRewardHelper.completeTask(203);
            }
        };

    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // CountDownTimer.start() counts from the full duration again, so each return to visibility
        // restarts the minute from 60000 ms.
        startTimer();
    }

    private void startTimer(){
        if (countDownTimer!=null){
            countDownTimer.start();
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (countDownTimer!=null){
            // Cancelling discards the elapsed time. Hiding the view at 59 s and showing it again
            // needs another full 60 s before onFinish runs.
            countDownTimer.cancel();
        }
    }

    protected HomePagePresenter newPresenter() {
        return new HomePagePresenter(this.getArguments().getString("uid"));
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created once and reused on later calls. It is given the host activity, the uid argument
        // and a label string.
        if (this.adapter == null)
            this.adapter = new HomePageAdapter(this.getActivity(), this.getArguments().getString("uid"), ResourceUtil.getString(R.string.personal_home_page_info));
        return this.adapter;
    }

    @Override
    public Activity getHostActivity() {
        return this.getActivity();
    }

    public void replaceItems(List<DisplayItem> modules) {
        // replaceData swaps the whole list, while appendDisplayItems uses addItems to extend it
        // for paging.
        this.adapter.replaceData(modules);
    }

    @Override
    public void appendDisplayItems(List<DisplayItem> modules) {
        this.adapter.addItems(modules);
    }

    @Override
    protected void initEventBus() {
        // A comment request from a row opens the detail screen with isViewComment true, but only
        // once the presenter reports the user as followed. Otherwise the event just triggers
        // follow().
        RxBus.getInstance().toObservable(DynamicCommentEvent.class)
                .compose(RxLifecycle.<DynamicCommentEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<DynamicCommentEvent>(this.getActivity()) {
                    @Override
                    public void onEvent(DynamicCommentEvent event) {
                        if (presenter != null && !((HomePagePresenter) presenter).isFollowed()) {
                            //未关注则先关注
                            ((HomePagePresenter) presenter).follow();
                            return;
                        }
                        openHomePage(event.dynamicId, true);
                    }
                });

        subscribeDeleteEvents();

        subscribeActionEvents();
    }

    /**
     * Used by both row clicks and comment events. isViewComment tells the detail screen whether to
     * open at the comments.
     */
    private void openHomePage(String dynamicId, boolean isViewComment) {
        AppRouter.openDynamicDetail(getActivity(), dynamicId, isViewComment);
    }


    /**
     * Deletion runs in two steps. A DynamicDeleteEvent asks for confirmation, and a later
     * DynamicDeleteSuccessEvent removes the rows locally.
     */
    private void subscribeDeleteEvents() {
        //发起删除，显示提示Dialog
        RxBus.getInstance().toObservable(DynamicDeleteEvent.Info.class)
                .compose(RxLifecycle.<DynamicDeleteEvent.Info>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<DynamicDeleteEvent.Info>(this.getActivity()) {

                    @Override
                    public void onEvent(final DynamicDeleteEvent.Info model) {
                        if (presenter != null && !((HomePagePresenter) presenter).isFollowed()) {
                            //未关注则先关注
                            ((HomePagePresenter) presenter).follow();
                        } else {
                            EventTracker.getInstance().trackDynamicDynamicDeleteButton(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.dynamic_action_delete));

                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.dynamic_confirm_cancel_delete), new ConfirmDialogFragment.OnConfirmListener() {
                                @Override
                                public void onResult(DialogInterface dialog, int which) {
                                    // which == 0 only closes the dialog. Any other button closes
                                    // it and passes the dynamic id and row position to
                                    // presenter.onCommentChanged.
                                    if (which == 0) {
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        ((HomePagePresenter) presenter).onCommentChanged(model.dynamicId, model.position);
                                    }
                                }
                            });
                        }
                    }
                });

        //删除完毕，提示结果，刷新列表
        RxBus.getInstance().toObservable(DynamicDeleteSuccessEvent.Info.class)
                .compose(RxLifecycle.<DynamicDeleteSuccessEvent.Info>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<DynamicDeleteSuccessEvent.Info>(this.getActivity()) {
                    @Override
                    public void onEvent(DynamicDeleteSuccessEvent.Info model) {
                        ToastUtils.show(PersonalDynamicFragment.this.getActivity(), R.string.dynamic_delete_success);
                        // removeItem may itself fall back to a full refresh. The empty check below
                        // then covers the case where the last dynamic was removed.
                        removeItem(model.position);
                        //删除完后没有数据刷新
                        if (adapter.getData().size() == 0) {
                            ((HomePagePresenter) presenter).refresh();
                        }
                    }
                });
    }

    /**
     * A dynamic takes a run of rows in the adapter. Starting at position, removeItem deletes every
     * consecutive DynamicIdEntity row plus the first non-DynamicIdEntity row after them. Example:
     * [Id, Id, Bottom] with position 0 removes all three, leaving an empty list.
     */
    private void removeItem(int position) {
        int frontPosition = position - 2;
        // The row two places before the target must be a DynamicIdEntity. If it is any other type,
        // the layout is not what this removal expects, so the whole list is reloaded instead.
        // Positions 0 and 1 skip this check.
        if (frontPosition >= 0) {
            if (!(adapter.getData().get(frontPosition) instanceof DynamicIdEntity)) {
                ((HomePagePresenter) presenter).refresh();
                return;
            }
        }
        boolean toRemove = true;
        while (toRemove) {
            // Removing at the same index shifts later rows down, so position keeps pointing at the
            // next row to inspect.
            if (adapter.getData().size() > position && (adapter.getData().get(position) instanceof DynamicIdEntity)) {
                adapter.getData().remove(position);
            } else if (adapter.getData().size() > position) {
                adapter.getData().remove(position);
                toRemove = false;
            } else {
                // The list ended before a non-DynamicIdEntity row was found, so removal stops
                // there.
                toRemove = false;
            }
        }
        // Several rows may have gone, so the whole list is redrawn rather than one row.
        adapter.notifyDataSetChanged();
    }

    private void subscribeActionEvents() {
        RxBus.getInstance().toObservable(DynamicPraiseEvent.Info.class)
                .compose(RxLifecycle.<DynamicPraiseEvent.Info>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handlePraiseEvent((DynamicPraiseEvent.Info)o);
                    }

                    public void handlePraiseEvent(final DynamicPraiseEvent.Info info) {
                        // Praise requires the user to be followed. The event is also ignored
                        // unless this fragment's activity is the top of ActivityStack.
                        if (presenter != null && !((HomePagePresenter) presenter).isFollowed()) {
                            //未关注则先关注
                            ((HomePagePresenter) presenter).follow();
                        } else {
                            if (!isCurrentActivity()) {
                                return;
                            }
                            ((HomePagePresenter) presenter).onPraiseChanged(info.dynamicId, info.position);
                            EventTracker.getInstance().trackDynamicPraiseButton(PersonalDynamicFragment.this.getActivity(), ResourceUtil.getString(R.string.personal_home_page_info) + ResourceUtil.getString(R.string.praise_button));

                            // The row at info.position must be a DynamicBottomEntity, or the cast
                            // throws. praiseNum is a decimal string that is parsed and
                            // incremented, e.g. "41" becomes "42". An already-praised row is left
                            // as is, but presenter.onPraiseChanged has still been called.
                            DynamicBottomEntity entity = (DynamicBottomEntity) adapter.getItem(info.position);
                            if (!entity.praise) {
                                entity.praise = true;
                                entity.praiseNum = String.valueOf(Integer.parseInt(entity.praiseNum) + 1);
                                adapter.notifyDataSetChanged();
                                ToastUtils.show(PersonalDynamicFragment.this.getActivity(), R.string.dynamic_praise_toast_success);
                            }
                        }
                    }
                });

        RxBus.getInstance().toObservable(DynamicInfoPraiseEvent.Info.class)
                .compose(RxLifecycle.<DynamicInfoPraiseEvent.Info>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleInfoPraiseEvent((DynamicInfoPraiseEvent.Info)o);
                    }
                    public void handleInfoPraiseEvent(final DynamicInfoPraiseEvent.Info info) {
                        // This event is not gated on follow state or the top activity. It updates
                        // only the one row, which must be a DynamicBottomEntity.
                        DynamicBottomEntity entity = (DynamicBottomEntity) adapter.getItem(info.position);
                        // Same increment as the praise event, e.g. "7" becomes "8". No presenter
                        // call and no toast happen here, and only the one row is redrawn.
                        if (!entity.praise) {
                            entity.praise = true;
                            entity.praiseNum = String.valueOf(Integer.parseInt(entity.praiseNum) + 1);
                            adapter.notifyItemChanged(info.position);
                        }
                    }
                });
    }

    private boolean isCurrentActivity() {
        // Compares activity identity. It is false while another activity, such as the detail
        // screen, is on top.
        return ActivityStack.getInstance().getTopActivity() == PersonalDynamicFragment.this.getActivity();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void refreshList(Object items) {
        // The cast is unchecked. The caller must pass a List<DisplayItem>, or the error shows up
        // only when the adapter reads an element.
        replaceItems(((List<DisplayItem>) items));
    }

    @Override
    public void appendList(Object items) {
        appendDisplayItems(((List<DisplayItem>) items));
    }
}
