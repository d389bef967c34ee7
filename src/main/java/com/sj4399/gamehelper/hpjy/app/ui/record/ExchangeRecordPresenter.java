/*
 * Loads one page of exchange records of a given type and pushes it to the list view. The type
 * string is parsed to an int for each request. Page 1 replaces the kept items and the view's data,
 * or shows an empty message chosen by type, while later pages are appended. The result's hasNext
 * flag decides between the load-more footer and no footer, and errors go to onLoadFailed. The
 * request is dropped once the DESTROY lifecycle event fires.
 */
package com.sj4399.gamehelper.hpjy.app.ui.record;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.record.ExchangeRecordIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

/**
 *  发请求获取兑换记录的数据
 */
public class ExchangeRecordPresenter extends ExchangeRecordContract.Presenter {
    /**
     * Stays a string: "1" selects the coin empty message, and any other value gets the debris one.
     */
    private String recordType;

    public ExchangeRecordPresenter(String type) {
        recordType = type;
    }

    @Override
    public void loadPage(final int page) {
        // The loading view appears only while nothing is listed, so a refresh or a further page
        // keeps the existing rows visible.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // recordType must be numeric; a non-numeric type throws NumberFormatException before any
        // request is made.
        DataServiceLocator.getExchangeRecordSource().loadExchangeRecords(Integer.parseInt(recordType), page)
                .compose(ApiResultTransformer.<ExchangeRecordIndexEntity>apiResultTransformer())
                .compose(RxLifecycle.<ExchangeRecordIndexEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ExchangeRecordIndexEntity>() {
                    @Override
                    public void onSuccess(ExchangeRecordIndexEntity exchangeRecordIndex) {
                        handleResult(exchangeRecordIndex);
                    }

                    public void handleResult(ExchangeRecordIndexEntity exchangeRecordIndex) {
                        view.onLoadFinished();
                        // A null result only ends the loading state and leaves the list and footer
                        // as they were.
                        if (exchangeRecordIndex != null) {
                            if (page == 1) {
                                items.clear();
                                items.addAll(exchangeRecordIndex.list);
                                // Example: page 1 of type "2" with an empty list and hasNext false
                                // clears the items, shows the debris empty message and then hides
                                // the footer.
                                if (exchangeRecordIndex.list.isEmpty()) {
                                    if (recordType.equals("1")) {
                                        view.showEmpty("没有助币兑换记录哦~", null);
                                    } else {
                                        view.showEmpty("没有碎片兑换记录哦~", null);
                                    }
                                } else {
                                    view.setData(exchangeRecordIndex.list);
                                }
                            } else {
                                view.appendData(exchangeRecordIndex.list);
                            }
                            if (exchangeRecordIndex.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // Passes onLoadFailed whether the kept items are empty, together with the
                        // error code and message.
                        onLoadFailed(items.isEmpty(), code, msg);

                    }
                });
    }
}
