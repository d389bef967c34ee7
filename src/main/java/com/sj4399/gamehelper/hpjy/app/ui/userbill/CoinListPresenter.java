/*
 * Loads one page of coin records of a fixed type from the coin info API and feeds it into the
 * shared items list and the BillView. Page 1 replaces the list or shows an empty-state dialog, and
 * later pages are appended. hasNext decides whether the load-more footer shows. The subscription
 * ends when the lifecycle emits DESTROY.
 */
package com.sj4399.gamehelper.hpjy.app.ui.userbill;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.userbill.CoinInfoEntity;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;

public class CoinListPresenter extends BillContract.BillPresenter {

    /**
     * Sent to the API with each page and picks the empty-state text: 1 selects one message, every
     * other value the other.
     */
    private int type;

    public CoinListPresenter(int type) {
        this.type = type;
    }

    @Override
    public void loadPage(final int page) {
        // The loading state shows only while nothing is listed, so loading page 2 or later keeps
        // the current rows visible.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getCoinInfoApi().loadCoinInfo(type, page)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResult((CoinInfoEntity) data);
                    }

                    public void handleResult(final CoinInfoEntity result) {
                        view.onLoadFinished();
                        // A null result leaves items and the view unchanged apart from
                        // onLoadFinished.
                        if (result != null) {
                            // Page 1 clears items before adding, so a refresh never keeps rows
                            // from an earlier load; an empty page 1 shows the dialog instead of
                            // calling setData.
                            if (page == 1) {
                                items.clear();
                                items.addAll(result.list);
                                if (result.list.isEmpty()) {
                                    if (type == 1) {
                                        view.showDialog("\u6ca1\u6709\u652f\u51fa\u8bb0\u5f55\u54e6~", null);
                                    }else view.showDialog("\u6ca1\u6709\u6536\u5165\u8bb0\u5f55\u54e6~", null);
                                }else view.setData(result.list);
                            } else {
                                view.appendData(result.list);
                            }
                            // Set on every non-null result, so the last page hides the footer and
                            // stops further load-more requests from it.
                            if (result.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // items.isEmpty() tells onLoadFailed whether any rows are on screen yet.
                        onLoadFailed(items.isEmpty(), code, msg);
                    }
                });
    }
}
