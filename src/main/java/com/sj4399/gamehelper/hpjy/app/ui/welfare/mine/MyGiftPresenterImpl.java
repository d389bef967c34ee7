/*
 * Loads one page of the user's gifts from the welfare API and routes the result to the view. Page
 * 1 resets the presenter's items and either shows the list or, when empty, a dialog message; other
 * pages are appended to the view. The footer then shows more-to-load or hides, depending on
 * result.hasNext, and errors go to onLoadFailed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.mine;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.MyGiftEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

/**
 * 我的礼包
 */
public class MyGiftPresenterImpl extends MyGiftContract.Presenter {
    @Override
    public void loadPage(final int page) {
        // The loading indicator appears only while nothing has been loaded yet, so paging past
        // page 1 does not cover the list.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The request is bound to the DESTROY lifecycle event, so results arriving after
        // destruction do not reach the view.
        DataServiceLocator.getWelfareApi().loadMyGiftList(page).compose(
                RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<MyGiftEntity>>() {
                    @Override
                    public void onSuccess(PagedListEntity<MyGiftEntity> result) {
                        onPageLoaded(result);
                    }

                    public void onPageLoaded(PagedListEntity<MyGiftEntity> result) {
                        view.onLoadFinished();
                        // Page 1 replaces the kept items entirely, so a refresh starts from a
                        // clean list.
                        if (page == 1) {
                            items.clear();
                            items.addAll(result.list);
                            // An empty first page shows a dialog message instead of handing an
                            // empty list to the view.
                            if (result.list.isEmpty()) {
                                view.showDialog("您当前还没有领取礼包", null);
                            } else {
                                view.setData(result.list);
                            }
                        } else {
                            // Any page after the first is added after the rows already shown.
                            view.appendData(result.list);
                        }
                        // hasNext decides between offering a load-more footer and hiding the
                        // footer at the end of the data.
                        if (result.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // Passes whether nothing is loaded yet along with the server code and
                        // message.
                        onLoadFailed(items.isEmpty(), code, msg);
                    }
                });
    }
}
