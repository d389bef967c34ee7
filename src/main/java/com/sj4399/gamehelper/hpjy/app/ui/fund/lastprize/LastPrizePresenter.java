/*
 * Loads one page of prize results for the type given at construction and pushes it to the view.
 * Page 1 rebuilds the shared items list as a top entry, an EmptyItemEntity header and the winner
 * entries, which matches the three row delegates; later pages go to the view as a separate list.
 * The request is dropped on the DESTROY lifecycle event, and both success and error call
 * onLoadFinished first.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.LastPrizeIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.LastPrizeTopEntity;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖名单presenter
 */

public class LastPrizePresenter extends LastPrizeContract.Presenter {
    /**
     * Holds only the page 1 rows; later pages are appended in the view, not here.
     */
    private List<DisplayItem> items = new ArrayList<>();
    private String lastPrizeType = "";

    public LastPrizePresenter(String type) {
        lastPrizeType = type;
    }

    @Override
    public void loadPage(final int page) {
        // The full loading state shows only while nothing has been displayed yet, so reloads and
        // later pages keep the current list on screen.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator
                .getFundService()
                .getLastPrizeList(page, lastPrizeType)
                .compose(ApiResultTransformer.<LastPrizeIndexEntity>apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<LastPrizeIndexEntity>() {
                    @Override
                    public void onSuccess(LastPrizeIndexEntity dataObj) {
                        showResult(dataObj);
                    }

                    public void showResult(LastPrizeIndexEntity entity) {
                        view.onLoadFinished();
                        if (entity != null) {
                            if (page == 1) {
                                // An empty first page shows the no-winner dialog and leaves both
                                // items and the view's data unchanged.
                                if (entity.list == null || entity.list.isEmpty()) {
                                    view.showDialog("本期无人获得奖励", "");
                                } else {
                                    items.clear();
                                    // When prize is null, a new LastPrizeTopEntity still fills the
                                    // top slot, so the header stays at position 1 and the winners
                                    // start at 2.
                                    items.add(entity.prize == null ? new LastPrizeTopEntity() : entity.prize);
                                    items.add(new EmptyItemEntity());
                                    items.addAll(entity.list);
                                    view.setData(items);
                                }
                            } else {
                                List<DisplayItem> moreData = new ArrayList<>();
                                if (entity.list != null) {
                                    moreData.addAll(entity.list);
                                }
                                view.appendData(moreData);
                            }

                            // The footer follows hasNext on every non-null response, including an
                            // empty first page.
                            if (entity.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.onLoadFinished();
                        // Error code 10080 shows the same no-winner dialog as an empty first page;
                        // every other code shows the server message as a toast.
                        if (errorCode == 10080) {
                            view.showDialog("本期无人获得奖励", null);
                        } else {
                            view.showToast(errorMsg);
                        }
                    }
                });
    }
}
