/*
 * Shows a paged list of a user's fans and turns follow-button taps into follow changes. The
 * fragment builds its presenter from the uid argument, starts loading as soon as its view exists,
 * and receives rows through setData and appendData. Taps arrive as FollowEvent on the shared
 * RxBus; after the top-activity and login checks, an unfollow needs a confirm dialog before the
 * presenter is asked to change state. FollowChangedEvent messages then update the matching row's
 * follow flag in place.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfans;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.message.fans.NewFansAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * 个人中心 =>粉丝列表
 */


public class MyFansListFragment extends RefreshRecyclerFragment implements MyFansContract.FansView {

    /**
     * Created lazily by createAdapter and reused after that; the view callbacks and
     * updateFollowState all read it.
     */
    private NewFansAdapter fansAdapter;

    /**
     * Stores the uid under the "uid" key so that createPresenter can read it back, including after
     * the fragment is recreated.
     */
    public static MyFansListFragment newInstance(String userId) {
        MyFansListFragment fragment = new MyFansListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(List<NewFansEntity> data) {
        // Replaces every row; in the shown presenter only page 1 goes through here.
        fansAdapter.replaceData(data);
    }

    @Override
    public void appendData(List<NewFansEntity> data) {
        fansAdapter.addItems(data);
    }

    @Override
    protected MyFansContract.FansPresenter createPresenter() {
        // Needs the arguments that newInstance sets; the uid is handed to the presenter for its
        // page requests.
        return new MyFansPresenter(getArguments().getString("uid"));
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (fansAdapter == null) {
            fansAdapter = new NewFansAdapter(getActivity(), ResourceUtil.getString(R.string.my_fans));
        }
        return fansAdapter;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Super runs first so the presenter and list are in place; the explicit refresh after it
        // starts the initial load without user action.
        super.onViewCreated(view, savedInstanceState);
        ((MyFansContract.FansPresenter) presenter).refresh();
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initEventBus() {
        super.initEventBus();
        // Each subscription ends at the DESTROY lifecycle event, so no handler runs after the
        // fragment is gone.
        RxBus.getInstance().toObservable(FollowEvent.class)
                .compose(RxLifecycle.<FollowEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FollowEvent>() {
                    @Override
                    public void onSuccessEvent(final FollowEvent followEvent) {
                        // Every subscribed list fragment receives the same bus event; only the one
                        // whose activity is on top acts, so one tap is handled once.
                        if (!isTopActivity()) {
                            return;
                        }
                        // A guest is sent to login and the tap is dropped; it has to be repeated
                        // after signing in.
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }
                        // 2: cancel follow, ask for confirmation first
                        if (followEvent.type == 2) {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnConfirmListener() {
                                @Override
                                public void onResult(DialogInterface dialogInterface, int result) {
                                    // Result 0 only closes the dialog; any other result closes it
                                    // and then sends the unfollow for the event's uid and
                                    // position.
                                    if (result == 0) {
                                        dialogInterface.dismiss();
                                    } else {
                                        dialogInterface.dismiss();
                                        ((MyFansContract.FansPresenter) presenter).changeFollowState(followEvent.uid, followEvent.type, followEvent.position);
                                    }
                                }
                            });
                        } else {
                            ((MyFansContract.FansPresenter) presenter).changeFollowState(followEvent.uid, followEvent.type, followEvent.position);
                        }
                    }

                });

        // Follow changes made anywhere arrive here; a followState of 0 or below is ignored.
        RxBus.getInstance().toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.<FollowChangedEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FollowChangedEvent>() {
                    @Override
                    public void onSuccessEvent(FollowChangedEvent followChangedEvent) {
                        if (followChangedEvent.followState > 0) {
                            updateFollowState(followChangedEvent.uid, followChangedEvent.followState);
                        }
                    }
                });
    }

    /**
     * Marks the first row whose uid matches. Type 1 clears follow and any other type sets it, so
     * followState 2 sets follow to true. Only that row is redrawn, and later rows with the same
     * uid are left alone.
     */
    private void updateFollowState(String uid, int type) {
        List<NewFansEntity> list = fansAdapter.getData();
        for (NewFansEntity entity : list) {
            if (uid.equals(entity.uid)) {
                int position = list.indexOf(entity);
                entity.follow = (type != 1);
                fansAdapter.notifyItemChanged(position);
                return;
            }
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    private boolean isTopActivity() {
        // Compares by identity against the activity stack's top entry.
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }
}
