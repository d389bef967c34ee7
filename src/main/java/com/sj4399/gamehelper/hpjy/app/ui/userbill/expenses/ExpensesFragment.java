/*
 * Shows the user's coin expense records as a list, pairing a CoinListPresenter and a
 * CoinListAdapter built with the same code 1 so the fetched records and their row wording agree.
 * The presenter pushes pages through setData, which replaces the rows, and appendData, which adds
 * rows; both reach the adapter made lazily in createAdapter. Pull-to-refresh is switched off once
 * the view exists. Loading therefore starts from initViewAndData and again when a login event with
 * state 10 arrives.
 */
package com.sj4399.gamehelper.hpjy.app.ui.userbill.expenses;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.userbill.BillContract;
import com.sj4399.gamehelper.hpjy.app.ui.userbill.CoinListPresenter;
import com.sj4399.gamehelper.hpjy.app.ui.userbill.adapter.CoinListAdapter;
import com.sj4399.gamehelper.hpjy.data.model.userbill.CoinEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;

import java.util.List;

public class ExpensesFragment extends RefreshRecyclerFragment implements BillContract.BillView {
    /**
     * Created on the first createAdapter call and reused afterwards; setData and appendData assume
     * it already exists.
     */
    private CoinListAdapter adapter;


    public static Fragment newInstance() {
        // No arguments are set, because the direction code is fixed in newPresenter and
        // createAdapter.
        ExpensesFragment fragment = new ExpensesFragment();

        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setData(List<CoinEntity> list) {
        adapter.replaceData(list);
    }


    @Override
    public void appendData(List<CoinEntity> list) {
        adapter.addItems(list);

    }

    protected BillContract.BillPresenter newPresenter() {
        // Code 1 here and in createAdapter must stay equal, so the records and their row wording
        // refer to the same direction.
        return new CoinListPresenter(1);
    }


    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            adapter = new CoinListAdapter(getActivity(), 1);
        }
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_video_category_layout;
    }


    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Used after super.onViewCreated. Disabling it stops the pull gesture, while onRefresh and
        // the presenter can still reload.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // After the base retry, a logged-out user is sent to login; the login event handled in
        // initEventBus then reloads the list.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().login(getActivity());
        }
    }

    @Override
    protected void initEventBus() {
        super.initEventBus();
        // 判断是否登录，登录的话刷新数据
        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object anEvent) {
                        handleLoginEvent((LoginStateEvent) anEvent);
                    }

                    public void handleLoginEvent(LoginStateEvent loginEvent) {
                        switch (loginEvent.state) {
                            // Only state 10 triggers a reload; every other login state is ignored.
                            case 10:
                                ((BillContract.BillPresenter) presenter).refresh();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
