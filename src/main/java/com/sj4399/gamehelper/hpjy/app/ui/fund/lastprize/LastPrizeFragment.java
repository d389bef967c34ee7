/*
 * Shows one fund type's winners list and keeps it current. The type string travels from
 * newInstance through the "type" argument into mType, and both the presenter and the adapter
 * receive it. Loading starts when the page first becomes visible, on a view click, and on login
 * events with state 10 or 12, since pull-to-refresh is switched off. Follow-change events update
 * the matching winner row in place, and setData and appendData replace or extend the adapter's
 * rows.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.LastPrizeListEntity;

import java.util.List;

public class LastPrizeFragment extends RefreshRecyclerFragment implements LastPrizeContract
        .LastPrizeView {

    private String mType;

    private LastPrizeContract.Presenter mPresenter;
    private LastPrizeAdapter mAdapter;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to providePresenter, which creates the presenter once and reuses it
        // afterwards.
        return providePresenter();
    }

    public static LastPrizeFragment newInstance(String type) {
        LastPrizeFragment fragment = new LastPrizeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is disabled; reloads come from onFirstUserVisible, onViewClick and login
        // events instead.
        refreshLayout.setEnabled(false);
    }

    @Override
    protected void onFirstUserVisible() {
        onRefresh();
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        onRefresh();
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // mType must be set before providePresenter and createAdapter run, otherwise both receive
        // null.
        mType = bundle.getString("type");
    }

    protected LastPrizeContract.Presenter providePresenter() {
        if (mPresenter == null) {
            // Built with the type read in initArguments and cached, so repeated calls return the
            // same instance.
            mPresenter = new LastPrizePresenter(mType);
        }
        return mPresenter;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (mAdapter == null) {
            mAdapter = new LastPrizeAdapter(context, mType);
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
            // Change animations are off, so notifyItemChanged from updateFollowState redraws the
            // row without a cross-fade flicker.
            itemAnimator.setSupportsChangeAnimations(false);
        }
        return mAdapter;
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initEventBus() {
        RxBus.getInstance().toObservable(FollowChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleFollowChanged((FollowChangedEvent) o);
                    }

                    public void handleFollowChanged(FollowChangedEvent event) {
                        updateFollowState(event);
                    }
                });
        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleLoginStateChanged((LoginStateEvent) o);
                    }

                    public void handleLoginStateChanged(LoginStateEvent event) {
                        // Login states 10 and 12 reuse the first-visible path, which calls
                        // onRefresh to reload the list.
                        if (event.state == 10 || event.state == 12) {
                            onFirstUserVisible();
                        }
                    }
                });
    }

    private void updateFollowState(FollowChangedEvent event) {

        List<DisplayItem> data = mAdapter.getData();
        if (data != null) {
            int size = data.size();
            // the first two items are the top and header rows
            for (int i = 2; i < size; i++) {
                // Rows from index 2 onward are cast to LastPrizeListEntity and matched by uid.
                // Only the first match is updated before the method returns; e.g. a followState of
                // 1 sets follow to false, and any other value sets it to true.
                if (((LastPrizeListEntity) data.get(i)).uid.equals(event.uid)) {
                    ((LastPrizeListEntity) data.get(i)).follow = (1 != event.followState);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void setData(List<DisplayItem> list) {
        // Replaces all rows, top and header included, so the list passed in must carry those two
        // rows at positions 0 and 1 for updateFollowState's starting index to hold.
        mAdapter.replaceData(list);
    }

    @Override
    public void appendData(List<DisplayItem> list) {
        // Adds the given rows after the existing ones.
        mAdapter.addItems(list);
    }


}
