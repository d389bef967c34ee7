/*
 * A list fragment shared by both record tabs. The "type" argument decides what the
 * ExchangeRecordPresenter loads and what the ExchangeRecordList adapter shows. The presenter
 * pushes page 1 through setData and later pages through appendData, and the first load is started
 * from initViewAndData. A SkinExchangeRefreshEvent on the bus reloads the list until the fragment
 * is destroyed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.gamehelper.hpjy.app.ui.record.adapter.ExchangeRecordList;
import com.sj4399.gamehelper.hpjy.data.model.record.ExchangeRecordEntity;
import com.sj4399.gamehelper.hpjy.event.SkinExchangeRefreshEvent;

import java.util.List;

/**
 *    兑换记录（包括助币兑换记录和碎片兑换记录）
 */
public class ExchangeRecordFragment extends RefreshRecyclerFragment implements ExchangeRecordContract.ExchangeRecordListView {
    /**
     * Holds the list adapter, which is created once in createAdapter and then filled by setData
     * and appendData.
     */
    private ExchangeRecordList presenter5;

    /**
     * Reads "type" from the arguments, so the fragment must be built through a subclass's
     * newInstance; without arguments this call throws.
     */
    @Override
    protected ExchangeRecordPresenter createPresenter() {
        return new ExchangeRecordPresenter(getArguments().getString("type"));
    }

    @Override
    public void setData(List<ExchangeRecordEntity> exchangeRecordEntityList) {
        presenter5.replaceData(exchangeRecordEntityList);
    }

    @Override
    public void appendData(List<ExchangeRecordEntity> list) {
        presenter5.addItems(list);
    }


    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is made only once, so a recreated view gets back the same adapter with its
        // rows instead of an empty one.
        if (presenter5 == null) {
            presenter5 = new ExchangeRecordList(getActivity(), getArguments().getString("type"));
        }
        return presenter5;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initEventBus() {
        // Any SkinExchangeRefreshEvent reloads this tab from page 1. The subscription ends at
        // DESTROY.
        RxBus.getInstance().toObservable(SkinExchangeRefreshEvent.class)
                .compose(RxLifecycle.<SkinExchangeRefreshEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<SkinExchangeRefreshEvent>() {
                    @Override
                    public void onSuccessEvent(SkinExchangeRefreshEvent exchangeRefreshEvent) {
                        handleRefreshEvent(exchangeRefreshEvent);
                    }

                    // Each living tab has its own subscription, so one event refreshes both tabs,
                    // each with its own record type.
                    public void handleRefreshEvent(SkinExchangeRefreshEvent refreshEvent) {
                        ((ExchangeRecordPresenter) presenter).refresh();
                    }
                });
    }
}
