/*
 * Loads treasure pages and turns each response into display items for the list view. loadPage
 * requests one page, with the subscription bound to DESTROY. On success the current treasures
 * become display items, followed by one PastTreasureListEntity that wraps the past list when that
 * list has entries. Page 1 replaces the view's data and resets the presenter's items, while later
 * pages are appended to the view. On error it ends loading and passes the code, the message and
 * whether no items are held to onLoadFailed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.list;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureIndexEntity;

import java.util.ArrayList;
import java.util.List;

public class TreasureListPresenter extends TreasureListContract.ListPresenter {

    @Override
    public void loadPage(final int page) {

        // The loading indicator appears only while nothing is held, so a refresh over existing
        // data keeps the list visible.
        if (this.items.isEmpty()) {
            view.showLoading();
        }

        DataServiceLocator.getWelfareApi().loadTreasureInfo(page)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        TreasureIndexEntity entity = (TreasureIndexEntity) data;
                        showTreasureIndex(entity);
                    }

                    public void showTreasureIndex(TreasureIndexEntity entity) {
                        PagedListEntity treasureList = entity.treasure;
                        PagedListEntity pastList = entity.past;

                        // Only page 1 resets items, and items receive only the current treasures,
                        // never the past wrapper.
                        if (page == 1) {
                            items.clear();
                            if (treasureList.list != null) {
                                items.addAll(treasureList.list);
                            }
                        }

                        // Built apart from items, because it also carries the past wrapper that
                        // items do not hold.
                        List result = new ArrayList<>();
                        if (treasureList.list != null) {
                            result.addAll(treasureList.list);
                        }

                        // past treasures are shown as a single trailing item
                        if (pastList != null && pastList.list != null && !pastList.list.isEmpty()) {
                            PastTreasureListEntity pastItem = new PastTreasureListEntity();
                            pastItem.treasure = pastList;
                            result.add(pastItem);
                        }

                        if (page == 1) {
                            view.setData(result);
                        } else {
                            view.appendData(result);
                        }
                        // Called after the data is delivered, in both the replace case and the
                        // append case.
                        view.onLoadFinished();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Loading is ended before the failure is reported.
                        view.onLoadFinished();
                        onLoadFailed(items.isEmpty(), code, error);
                    }
                });

    }
}
