/*
 * Loads one page of exchange records from the welfare API and routes the result to the view by
 * page number. The items list, held by the base presenter, is cleared and refilled only for page
 * 1. hasNext decides whether a load-more footer follows.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.mine;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.MyExchangeRecordEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ExchangeRecordListEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class MyExchangePresenter extends MyExchangeContract.Presenter {
    @Override
    public void loadPage(final int page) {
        // The loading indicator shows only when nothing is held yet, so paging or refreshing over
        // existing rows does not blank the list.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The request is bound to DESTROY, so no view callbacks run once the screen is destroyed.
        DataServiceLocator.getWelfareApi().loadMyExchangeList(page)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ExchangeRecordListEntity>() {
                    @Override
                    public void onSuccess(ExchangeRecordListEntity data) {
                        PagedListEntity<MyExchangeRecordEntity> list = data.exchange;
                        view.onLoadFinished();
                        // For example, page 1 with 10 records clears items, adds the 10 and hands
                        // them to appendData; page 2 goes only to setData, and items stays at 10.
                        if (page == 1) {
                            items.clear();
                            items.addAll(list.list);
                            view.appendData(list.list);
                        } else {
                            view.setData(list.list);
                        }
                        // A true hasNext shows the load-more footer; otherwise the footer is
                        // hidden.
                        if (list.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.onLoadFinished();
                        // The failure handler is told whether anything is loaded yet, so it can
                        // treat a failure on an empty list differently from a failure on a later
                        // page.
                        onLoadFailed(items.isEmpty(), code, message);
                    }
                });

    }
}
