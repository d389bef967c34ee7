/*
 * Shows a refreshable list of the users who praised an item. Once the view exists, it hands the id
 * to its PraisePresenter and starts a refresh; the presenter then pushes pages back through
 * setData and appendData into one PraiseListAdapter. Two RxBus subscriptions, both ending at
 * DESTROY, handle follow taps. FollowEvent, posted by the row delegate, checks login, asks for
 * confirmation before unfollowing, then forwards to the presenter. FollowChangedEvent updates the
 * matching row's follow flag and redraws it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.praise;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxActivitySubscriber;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.praise.adapter.PraiseListAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseInfoEntity;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * 点赞列表Fragment
 */

public class PraiseListFragment extends RefreshRecyclerFragment implements PraiseContract.PraiseView {
    private String praiseId;
    private PraiseListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createPraisePresenter();
    }

    /**
     * Separate hook so a subclass can supply its own PraisePresenter. The presenter is cast to
     * PraisePresenter throughout, so createPresenter must return one.
     */
    protected PraisePresenter createPraisePresenter() {
        return new PraisePresenter();
    }

    /**
     * Stores the id under the same "id" key that initArguments reads back.
     */
    public static PraiseListFragment newInstance(String praiseId) {
        Bundle arguments = new Bundle();
        arguments.putString("id", praiseId);
        PraiseListFragment fragment = new PraiseListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        if (arguments != null) {
            praiseId = arguments.getString("id", "0");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After the base setup, the id is given to the presenter before refresh, because loadPage
        // sends praiseId with each request.
        super.onViewCreated(view, savedInstanceState);
        ((PraisePresenter) presenter).setPraiseId(praiseId);
        ((PraisePresenter) presenter).refresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Built once and reused, so the event handlers and setData/appendData always work on the
        // adapter that is attached.
        if (adapter == null) {
            adapter = new PraiseListAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected void initEventBus() {
        super.initEventBus();

        /**
         * 关注 取消关注
         */
        RxBus.getInstance().toObservable(FollowEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxActivitySubscriber<FollowEvent>(getActivity()) {
                    @Override
                    public void onEvent(final FollowEvent event) {
                        // A logged-out user is sent to login and the tap is dropped, so it must be
                        // repeated afterwards.
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }

                        // The position was captured when the row was bound, and the follow flag is
                        // read from the adapter's current item at that position.
                        PraiseInfoEntity item = adapter.getItem(event.position);
                        // Only an unfollow asks for confirmation. A follow is forwarded at once
                        // with the event's uid, type and position.
                        if (item.follow) {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(),
                                    ResourceUtil.getString(R.string.confirm_cancel_attention),
                                    new ConfirmDialogFragment.OnConfirmListener() {
                                        @Override
                                        public void onResult(DialogInterface dialog, int which) {
                                            // A button value of 0 just closes the dialog. Any
                                            // other value closes it and then forwards the
                                            // unfollow.
                                            if (which == 0) {
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                                ((PraisePresenter) presenter).showError(event.uid, event.type, event.position);
                                            }
                                        }
                                    });
                        } else {
                            ((PraisePresenter) presenter).showError(event.uid, event.type, event.position);
                        }
                    }
                });

        /**
         * 关注 取消关注
         */
        RxBus.getInstance().toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object object) {
                        onFollowChanged((FollowChangedEvent) object);
                    }

                    public void onFollowChanged(FollowChangedEvent event) {
                        // A followState of 0 or less is ignored. A value of 1 clears the follow
                        // flag, and any other positive value sets it; for example, 2 marks the
                        // user as followed.
                        if (event.followState > 0) {
                            updateFollowState(event.uid, event.followState);
                        }
                    }
                });
    }

    private void updateFollowState(String uid, int followState) {
        List<PraiseInfoEntity> items = adapter.getData();
        for (PraiseInfoEntity item : items) {
            // Stops at the first row with this uid, so only one row is updated per event.
            if (uid.equals(item.uid)) {
                int position = items.indexOf(item);
                item.follow = (followState != 1);
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Called by the presenter for page 1, replacing whatever the adapter held.
     */
    public void setData(List<PraiseInfoEntity> items) {
        adapter.replaceData(items);
    }

    /**
     * Called by the presenter for later pages, adding them after the existing rows.
     */
    public void appendData(List<PraiseInfoEntity> items) {
        adapter.addItems(items);
    }
}
