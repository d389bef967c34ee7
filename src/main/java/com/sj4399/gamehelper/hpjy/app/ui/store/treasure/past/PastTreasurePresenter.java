/*
 * Loads one page of past treasures from the welfare API and pushes it to the view. The request is
 * bound to the presenter's lifecycle and ends at DESTROY. On success, page 1 replaces both the
 * shared items list and the view's data, while later pages are appended to the view. The footer is
 * then shown or hidden according to hasNext. On error, loading finishes and onLoadFailed is told
 * whether items is still empty.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.past;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;

public class PastTreasurePresenter extends PastTreasureContract.Presenter {
    @Override
    public void loadPage(final int page) {
        // A full loading state appears only while items is empty. Loading a later page, or
        // refreshing over existing rows, keeps the list visible.
        if (items.isEmpty()) {
            view.showLoading();
        }

        DataServiceLocator.getWelfareApi().loadPastTreasures(page)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        onTreasureLoaded((PastTreasureListEntity) data);
                    }

                    public void onTreasureLoaded(PastTreasureListEntity pastTreasureListEntity) {
                        PagedListEntity treaureData = pastTreasureListEntity.treasure;

                        if (view != null) {
                            view.onLoadFinished();
                        }

                        // Page 1 is a fresh load. Clearing items before refilling keeps a repeated
                        // refresh from doubling the rows.
                        if (page == 1) {
                            items.clear();
                            items.addAll(treaureData.list);
                            view.setData(treaureData.list);
                        } else {
                            view.appendData(treaureData.list);
                        }

                        // hasNext decides whether the load-more footer is offered for the next
                        // page.
                        if (treaureData.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (view != null) {
                            view.onLoadFinished();
                        }
                        // items.isEmpty() lets onLoadFailed tell a failed first load, with nothing
                        // on screen, apart from a failure while rows are already loaded.
                        onLoadFailed(items.isEmpty(), errorCode, message);
                    }
                });
    }

}
