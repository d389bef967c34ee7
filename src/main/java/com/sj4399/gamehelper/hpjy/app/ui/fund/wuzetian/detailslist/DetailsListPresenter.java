/*
 * Loads one page of fund details per loadPage call. Each response passes through
 * ApiResultTransformer and is then bound to the DESTROY lifecycle event. Page 1 clears the
 * inherited items list, then either replaces the view's rows or shows an empty-content dialog when
 * the page has no entries. Any later page is appended to the view. hasNext decides whether the
 * load-more footer stays.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.detailslist;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundMemoEntity;

public class DetailsListPresenter extends DetailsListContract.Presenter{
    @Override
    public void loadPage(final int page) {
        // The loading indicator appears only while items is empty, for example on the first load
        // or after page 1 came back empty. Later pages load without it.
        if(items.isEmpty())
            view.showLoading();
        DataServiceLocator.getFundService().getFundDetails(page)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // This is an unchecked cast. A payload that is not a PagedListEntity
                        // throws ClassCastException here.
                        showPage((PagedListEntity<FundMemoEntity>)data);
                    }

                    public void showPage(PagedListEntity<FundMemoEntity> pageData) {
                        view.onLoadFinished();
                        // A null page changes nothing in the view except onLoadFinished.
                        if (pageData != null) {
                            // page is final so the callback can read it. Page 1 counts as a fresh
                            // load, and every other page number counts as a continuation.
                            if (page == 1) {
                                items.clear();
                                // items stays empty when list is null or empty. The next loadPage
                                // then shows the loading indicator, and an error then reports an
                                // empty screen.
                                if (pageData.list != null) items.addAll(pageData.list);
                                if (pageData.list != null && !pageData.list.isEmpty()) {
                                    view.setData(pageData.list);
                                } else {
                                    view.showDialog("暂无明细内容~", null);
                                }
                            } else {
                                view.appendData(pageData.list);
                            }
                            // hasNext decides the footer state: showLoadMoreFooter while more pages
                            // exist, hideFooter after the last one.
                            if (pageData.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.onLoadFinished();
                        // items.isEmpty() tells onLoadFailed whether anything is already listed.
                        // For example, it is true when the very first page 1 request fails.
                        onLoadFailed(items.isEmpty(), code, message);
                    }
                });
    }
}
