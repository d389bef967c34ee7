/*
 * Loads goods page by page from the welfare API and routes each page to the list view. Page 1
 * replaces both the base presenter's items and the view's data, while other pages are appended to
 * the view. The loading indicator appears only while the base item list is empty, and each
 * response's hasNext flag chooses between the load-more footer and hiding the footer.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.list;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ExchangeGoodsEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ExchangeGoodsListEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：ExchangeListPresenter<br>
 */
public class ExchangeListPresenter extends ExchangeListContract.Presenter {

    private List<DisplayItem> items = new ArrayList<>();

    @Override
    public void loadPage(final int page) {
        // The check reads the base presenter's items: the first call, with nothing loaded, shows
        // loading, while loading page 2 after a non-empty page 1 does not.
        if (super.items.isEmpty()) {
            view.showLoading();
        }

        // Results are dropped once DESTROY is emitted, so no view callback runs after the screen
        // is gone.
        DataServiceLocator.getWelfareApi().loadExchangeList(page)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ExchangeGoodsListEntity>() {
                    @Override
                    public void onSuccess(ExchangeGoodsListEntity t) {
                        onPageLoaded(t);
                    }

                    public void onPageLoaded(ExchangeGoodsListEntity data) {
                        PagedListEntity<ExchangeGoodsEntity> goodsPaged = data.exchange;
                        // Called before the branch, so the load state ends on every successful
                        // page, empty or not.
                        view.onLoadFinished();
                        if (page == 1) {
                            // items takes the page's goods: after a first page of 20 goods,
                            // items has size 20, and an empty first page leaves it empty.
                            ExchangeListPresenter.super.items.clear();
                            ExchangeListPresenter.super.items.addAll(goodsPaged.list);
                            view.setData(goodsPaged.list);
                        } else {
                            // Pages after the first reach the view only through appendData.
                            view.appendData(goodsPaged.list);
                        }
                        // For example, page 1 with hasNext true calls setData and then
                        // showLoadMoreFooter; page 3 with hasNext false calls appendData and then
                        // hideFooter.
                        if (goodsPaged.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        view.onLoadFinished();
                        // The flag tells onLoadFailed whether anything is shown yet: true when the
                        // first load fails, false when a later page fails while page 1 is still
                        // shown.
                        onLoadFailed(ExchangeListPresenter.super.items.isEmpty(), errorCode, message);
                    }
                });
    }

}
