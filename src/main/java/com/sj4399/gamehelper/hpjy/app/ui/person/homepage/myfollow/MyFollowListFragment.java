/*
 * Shows the paged list of users someone follows and turns follow-button taps into follow changes.
 * Its presenter is built from the uid argument, the first load starts once the view exists, and
 * rows arrive through setData and appendData. FollowEvent taps from MyFollowItemAdapter pass the
 * top-activity and login checks, and an unfollow also needs a confirm dialog, before reaching the
 * presenter. FollowChangedEvent then updates the matching row in place.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfollow;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class MyFollowListFragment extends RefreshRecyclerFragment implements MyFollowContract.FollowListView {

    /**
     * Created lazily in createAdapter and read by the view callbacks and updateFollowState.
     */
    private MyFollowAdapter followAdapter;

    /**
     * Keeps the uid in the arguments under "uid" for createPresenter to read back.
     */
    public static MyFollowListFragment newInstance(String userId) {
        MyFollowListFragment fragment = new MyFollowListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(List<MyFollowEntity> data) {
        followAdapter.replaceData(data);
    }

    @Override
    public void appendData(List<MyFollowEntity> data) {
        // Later pages are added after the existing rows; page 1 goes through setData, which
        // replaces them.
        followAdapter.addItems(data);
    }

    @Override
    protected MyFollowContract.FollowPresenter createPresenter() {
        // Needs the arguments that newInstance sets; the uid goes to the presenter for every page
        // request.
        return new MyFollowPresenter(getArguments().getString("uid"));
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (followAdapter == null) {
            followAdapter = new MyFollowAdapter(getActivity());
        }
        return followAdapter;

    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Super runs first so the presenter and list exist before refresh starts the initial load.
        super.onViewCreated(view, savedInstanceState);
        ((MyFollowContract.FollowPresenter) presenter).refresh();
        // Disabling the refresh layout keeps the user from starting reloads with it.
        refreshLayout.setEnabled(false);
    }


    @Override
    protected void initEventBus() {
        super.initEventBus();
        // Subscriptions end at the DESTROY lifecycle event, so no handler runs after the fragment
        // is torn down.
        RxBus.getInstance().toObservable(FollowEvent.class)
                .compose(RxLifecycle.<FollowEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FollowEvent>() {
                    @Override
                    public void onSuccessEvent(final FollowEvent followEvent) {
                        // The bus delivers each FollowEvent to every subscriber; only the fragment
                        // in the top activity handles it, so a tap is acted on once.
                        if (!isTopActivity()) {
                            return;
                        }
                        // A guest is sent to login and the tap is dropped.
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
                                    // and sends the unfollow for the tapped uid and position.
                                    if (result == 0) {
                                        dialogInterface.dismiss();
                                    } else {
                                        dialogInterface.dismiss();
                                        ((MyFollowContract.FollowPresenter) presenter).changeFollowState(followEvent.uid, followEvent.type, followEvent.position);
                                    }
                                }
                            });
                        } else {
                            ((MyFollowContract.FollowPresenter) presenter).changeFollowState(followEvent.uid, followEvent.type, followEvent.position);
                        }
                    }

                });
        RxBus.getInstance().toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.<FollowChangedEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<FollowChangedEvent>() {
                    @Override
                    public void onSuccessEvent(FollowChangedEvent followChangedEvent) {
                        // Only positive follow states are applied.
                        if (followChangedEvent.followState > 0) {
                            updateFollowState(followChangedEvent.uid, followChangedEvent.followState);
                        }
                    }
                });
    }

    /**
     * Updates the first row with a matching uid. Type 1 clears follow and any other positive type
     * sets it, so followState 2 gives follow true. The energy mark is cleared in both cases, and
     * only that row is redrawn.
     */
    private void updateFollowState(String uid, int type) {
        List<MyFollowEntity> list = followAdapter.getData();
        for (MyFollowEntity entity : list) {
            if (uid.equals(entity.uid)) {
                int position = list.indexOf(entity);
                entity.follow = (type != 1);
                entity.energy = false;
                followAdapter.notifyItemChanged(position);
                return;
            }
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    private boolean isTopActivity() {
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }

    @Override
    protected void onUserVisible() {
        // Adds nothing to the base behaviour.
        super.onUserVisible();
    }
}
