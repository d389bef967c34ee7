/*
 * Loads one page of the user's prizes and routes it to the PrizeView. Page 1 replaces the list, or
 * shows a dialog instead when the list is empty. Later pages are appended, and the footer reflects
 * whether more pages exist.
 */
package com.sj4399.gamehelper.hpjy.app.ui.myprize;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class MyPrizePresenter extends PrizeContract.PrizePresenter {


    @Override
    public void loadPage(final int page) {
        // The loading indicator appears only while no prize has been loaded, so a refresh over
        // existing rows keeps them visible.
        if (items.isEmpty()) {
            view.showLoading();
        }

        DataServiceLocator.getMySkinPrizeApi()
                .loadMySkinPrizes(page)
                .compose(RxLifecycle.<PagedListEntity<MySkinPrizeEntity>>bindUntilEvent(lifecycleSubject,RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<MySkinPrizeEntity>>() {
            @Override
            public void onSuccess(PagedListEntity<MySkinPrizeEntity> result) {
                handlePrizeResult(result);
            }

            public void handlePrizeResult(PagedListEntity<MySkinPrizeEntity> result) {
                view.onLoadFinished();

                // On page 1 an empty list returns early with the dialog, before items or the
                // footer are touched. A null list does not count as empty and falls through to
                // setData.
                if (page == 1) {
                    if (result.list != null && result.list.isEmpty()) {
                        view.showDialog("您还没有任何奖品哦","抽皮肤 >");
                        return;
                    }
                    items.clear();
                    // items takes the page's prizes, so items.isEmpty() tells whether any prize
                    // has loaded.
                    if (result.list != null) {
                        items.addAll(result.list);
                    }
                    view.setData(result.list);
                } else {
                    view.appendData(result.list);
                }

                // hasNext alone decides between the load-more footer and no footer.
                if (result.hasNext) {
                    view.showLoadMoreFooter();
                } else {
                    view.hideFooter();
                }
            }

            @Override
            public void onError(int code, String msg) {
                view.onLoadFinished();
                // The first argument tells the base class whether anything was on screen. For
                // example, a failed page 2 after page 1 loaded 10 prizes passes false.
                onLoadFailed(items.isEmpty(),code, msg);
            }
        });
    }
}
