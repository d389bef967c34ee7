/*
 * Shows the paged list of visitors for one uid and turns follow-button taps into follow requests.
 * The uid arrives through newInstance's arguments and is given to VisitorPresenterImpl. Its page
 * results come back through setData and appendData into one lazily created VisitorAdapter. Rows
 * post FollowEvent on the shared RxBus; while its activity is on top, this fragment checks login,
 * asks for confirmation before an unfollow, then calls the presenter. FollowChangedEvent updates
 * the matching row's follow flag in place. Both subscriptions end at the DESTROY lifecycle event.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.visitor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.visitor.VisitorEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * 功能:访客详情
 */
public class VisitorFragment extends RefreshRecyclerFragment implements VisitorContract.VisitorView {

    /**
     * Created once in createAdapter and then reused; setData, appendData and updateFollowState all
     * assume it already exists.
     */
    private VisitorAdapter adapter;

    @Override
    public void setData(List<VisitorEntity> data) {
        // Replaces every row; the presenter calls this only for page 1.
        adapter.replaceData(data);
    }

    @Override
    public void appendData(List<VisitorEntity> data) {
        // Adds rows after the existing ones for later pages.
        adapter.addItems(data);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createVisitorPresenter();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initViewAndData() {

    }

    protected VisitorContract.VisitorPresenter createVisitorPresenter() {
        // Precondition: the fragment must be built through newInstance so that the "uid" argument
        // is present.
        return new VisitorPresenterImpl(getArguments().getString("uid"));
    }

    public static VisitorFragment newInstance(String uid) {
        VisitorFragment fragment = new VisitorFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The null check keeps a single adapter even if this is asked for more than once, so rows
        // already loaded stay in place.
        if (adapter == null) {
            adapter = new VisitorAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first load is started here, after the superclass has set up the view, rather than in
        // the empty initViewAndData.
        super.onViewCreated(view, savedInstanceState);
        ((VisitorContract.VisitorPresenter) presenter).refresh();
    }

    @Override
    protected void initEventBus() {
        // Both subscriptions use bindUntilEvent with DESTROY, so the bus stops delivering to this
        // fragment once it is destroyed.
        RxBus.getInstance().toObservable(FollowEvent.class).compose(
                RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        final FollowEvent followEvent = (FollowEvent) event;
                        onFollowEvent(followEvent);
                    }

                    public void onFollowEvent(final FollowEvent event) {
                        // 不是当前Activity，不处理
                        if (!isCurrentActivity()) {
                            return;
                        }

                        // A guest tap opens the login flow instead of following; the tap itself is
                        // dropped and has to be repeated after login.
                        if (!UserManager.getInstance().isLogin()) {
                            UserManager.getInstance().login(getActivity());
                            return;
                        }
                        // Type 2 comes from a row that is already followed, so it is treated as an
                        // unfollow and needs confirmation; type 1 goes straight to the presenter.
                        if (event.type == 2) {
                            DialogFactory.showCommonConfirm(getChildFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnConfirmListener() {
                                @Override
                                public void onResult(DialogInterface view, int which) {
                                    // Button 0 only closes the dialog; any other button closes it
                                    // and sends the request to the presenter.
                                    if (which == 0) {
                                        view.dismiss();
                                    } else {
                                        view.dismiss();
                                        ((VisitorContract.VisitorPresenter) presenter).showMessage(event.uid, event.type, event.position);
                                    }
                                }
                            });
                        } else {
                            ((VisitorContract.VisitorPresenter) presenter).showMessage(event.uid, event.type, event.position);
                        }
                    }
                });

        RxBus.getInstance().toObservable(FollowChangedEvent.class).compose(
                RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        final FollowChangedEvent followChangedEvent = (FollowChangedEvent) event;
                        onFollowChanged(followChangedEvent);
                    }

                    public void onFollowChanged(final FollowChangedEvent event) {
                        // Only positive states change a row; 0 or negative values are ignored.
                        if (event.followState > 0) {
                            updateFollowState(event.uid, event.followState);
                        }
                    }
                });
    }

    /**
     * Searches the adapter's current data linearly by uid and changes and redraws only the first
     * matching row. For example, state 1 sets follow to false, while state 2 (or any other
     * positive value) sets it to true.
     */
    private void updateFollowState(String uid, int state) {
        List<VisitorEntity> data = adapter.getData();
        for (VisitorEntity model : data) {
            if (uid.equals(model.uid)) {
                // indexOf gives the row position for notifyItemChanged, so only that item is
                // rebound.
                int index = data.indexOf(model);
                model.follow = (state != 1);
                adapter.notifyItemChanged(index);
                break;
            }
        }
    }

    /**
     * FollowEvent goes out on an app-wide bus, so this compares the host activity with the top of
     * ActivityStack to make only the visible screen react.
     */
    private boolean isCurrentActivity() {
        return ActivityStack.getInstance().getTopActivity() == getActivity();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }

}
