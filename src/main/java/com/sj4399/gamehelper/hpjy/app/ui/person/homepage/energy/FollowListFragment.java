/*
 * Shows the follow/energy list for one uid in a pull-to-refresh recycler. newInstance stores the
 * uid in the arguments, the presenter reads it back, and onViewCreated starts the first refresh.
 * The presenter then calls setData or appendData, which write into the single adapter. Two RxBus
 * subscriptions, both ended at DESTROY, close the loop. A FollowEvent from a row button is checked
 * for foreground and login, confirmed when its type is 2, and then sent to the presenter. A
 * FollowChangedEvent flips the follow flag on matching rows and redraws them.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.energy;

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
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * 能量记录
 */
public class FollowListFragment extends RefreshRecyclerFragment implements FollowContract.FollowListView {

    /**
     * Created lazily in createAdapter; setData, appendData and updateFollowState all assume it
     * already exists.
     */
    private FollowListAdapter adapter21;

    public static FollowListFragment newInstance(String uid) {
        FollowListFragment fragment = new FollowListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected FollowContract.FollowPresenter createFollowPresenter() {
        // Requires the fragment to have been created through newInstance; otherwise getArguments()
        // returns null here.
        return new DefaultFollowPresenter(getArguments().getString("uid"));
    }

    @Override
    protected BasePresenter createPresenter() {
        return createFollowPresenter();
    }

    @Override
    protected boolean needEventBus() {
        // Opts in to the event-bus hook, where initEventBus registers the subscriptions below.
        return true;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Reusing the same instance keeps rows and data across repeated createAdapter calls.
        if (adapter21 == null) {
            adapter21 = new FollowListAdapter(getActivity());
        }
        return adapter21;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            ((FollowContract.FollowPresenter) presenter).refresh();
        }
    }

    @Override
    public void setData(List<MyFollowEntity> content) {
        adapter21.replaceData(content);
    }

    @Override
    public void appendData(List<MyFollowEntity> content) {
        adapter21.addItems(content);
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected void initEventBus() {
        super.initEventBus();
        RxBus.getInstance().toObservable(FollowEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject,// 此方法用于绑定
                        RxLifeCycleEvent.DESTROY))// 在销毁及时回收

                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleFollowEvent((FollowEvent) event);
                    }

                    private void handleFollowEvent(final FollowEvent event) {
                        // Every open screen with this fragment receives the same bus events, so
                        // only the one whose activity is on top of the stack reacts.
                        if (!isFragmentAttached()) return;
                        // A logged-out tap starts login, and the tap itself is dropped rather than
                        // replayed afterwards.
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }
                        if (event.type == 2) {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention),
                                    new ConfirmDialogFragment.OnConfirmListener() {
                                        @Override
                                        public void onResult(DialogInterface dialog, int result) {
                                            // Result 0 only closes the dialog; any other result
                                            // closes it and forwards the action.
                                            if (result == 0) {
                                                dialog.dismiss();
                                            } else {
                                                dialog.dismiss();
                                                ((FollowContract.FollowPresenter) presenter).showError(event.uid, event.type, event.position);
                                            }
                                        }
                                    });
                        } else {
                            ((FollowContract.FollowPresenter) presenter).showError(event.uid, event.type, event.position);
                        }
                    }
                });

        RxBus.getInstance().toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject,// 此方法用于绑定
                        RxLifeCycleEvent.DESTROY))// 在销毁及时回收
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleChangedEvent((FollowChangedEvent) event);
                    }

                    private void handleChangedEvent(FollowChangedEvent event) {
                        // Zero or negative states are ignored.
                        if (event.followState > 0) {
                            //UI 更新
                            updateFollowState(event.uid, event.followState);
                        }
                    }
                });
    }

    private void updateFollowState(String uid, int action) {
        List<MyFollowEntity> followEntities = adapter21.getData();
        for (MyFollowEntity entity : followEntities) {
            if (uid.equals(entity.uid)) {
                int index = followEntities.indexOf(entity);
                // Example: action 1 sets follow to false and redraws the row; action 2, or any
                // other value, sets it to true. Every row with the same uid is updated, not just
                // the first.
                entity.follow = action != 1;
                adapter21.notifyItemChanged(index);
            }
        }
    }

    /**
     * rxbus的观察者是否在栈顶
     *
     * @return 是否在栈顶
     */
    private boolean isFragmentAttached() {
        // Compares the top activity of ActivityStack with this fragment's host activity by
        // reference.
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }
}
