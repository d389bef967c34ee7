/*
 * Loads one page of treasure records from the welfare API and routes it to the view. Page 1
 * replaces the shown data and later pages append to it, while the response's hasNext decides
 * whether the load-more footer is shown. The request is dropped at DESTROY through
 * lifecycleSubject.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.mine;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureTicketEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureTicketListEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class MyTreasurePresenter extends MyTreasureContract.Presenter {

    @Override public void loadPage(final int page) {
        // The loading view is shown only while items is empty; a refresh or a next-page load with
        // items already present shows no loading view.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getWelfareApi().loadTreasureRecord(page)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<TreasureTicketListEntity>() {
                    @Override public void onSuccess(TreasureTicketListEntity data) {
                        handleResult(data);
                    }

                    public void handleResult(TreasureTicketListEntity data) {
                        PagedListEntity<TreasureTicketEntity> pageData = data.treasure;
                        view.onLoadFinished();

                        // Only page 1 writes to items here, clearing it first. As a result,
                        // items.isEmpty() in the other callbacks means no first page has arrived
                        // yet or that page was empty.
                        if (page == 1) {
                            items.clear();
                            items.addAll(pageData.list);
                            view.setData(pageData.list);
                        } else {
                            view.appendData(pageData.list);
                        }
                        // When the response says there is no next page, hideFooter is called in
                        // place of showLoadMoreFooter.
                        if (pageData.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        view.onLoadFinished();
                        // Passing items.isEmpty() tells the failure handler whether any records
                        // are held. For example, a failed page 3 after a full page 1 passes false.
                        onLoadFailed(items.isEmpty(), code, message);
                    }
                });
    }
}
