/*
 * Loads pages of praisers for praiseId through the praise API. Each page passes through
 * ApiResultTransformer, and the subscription ends at DESTROY. Page 1 replaces both the presenter's
 * items and the view's data, while later pages are only appended to the view, so items holds just
 * the first page. The footer follows hasNext, and failures go to onLoadFailed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.praise;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseWrapperEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;

/**
 * 点赞列表Presenter
 */

public class PraisePresenter extends PraiseContract.Presenter {
    private String praiseId;

    public void setPraiseId(String praiseId) {
        this.praiseId = praiseId;
    }

    @Override
    public void loadPage(final int page) {
        // The loading indicator appears only while nothing has been loaded yet.
        if (items.isEmpty()) view.showLoading();
        DataServiceLocator.getPraiseApi().fetchPraisers(praiseId, page)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PraiseWrapperEntity<PagedListEntity<PraiseInfoEntity>>>() {
                    @Override
                    public void onSuccess(PraiseWrapperEntity<PagedListEntity<PraiseInfoEntity>> datas) {
                        handleResponse(datas);
                    }

                    public void handleResponse(PraiseWrapperEntity<PagedListEntity<PraiseInfoEntity>> result) {
                        view.onLoadFinished();
                        // A null result or a null praise field stops the loading state but leaves
                        // the data and footer as they were.
                        if (result != null && result.praise != null) {
                            // Only page 1 is copied into items, so the isEmpty checks in loadPage
                            // and onError reflect whether a first page ever arrived.
                            if (page == 1) {
                                items.clear();
                                items.addAll(result.praise.list);
                                view.setData(result.praise.list);
                            } else {
                                view.appendData(result.praise.list);
                            }
                            // showLoadMoreFooter when more pages exist, hideFooter when this was the last
                            // page.
                            if (result.praise.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int retCode, String errMsg) {
                        view.onLoadFinished();
                        // Passes along whether nothing has loaded yet, together with the return
                        // code and message.
                        onLoadFailed(items.isEmpty(), retCode, errMsg);
                    }
                });
    }

    @Override
    void showError(String errMsg, int msgCode, int retCode) {
        // Hands the three arguments unchanged to ErrorUtils.changeFollowState. The fragment calls
        // this with a user id, a follow type and a row position.
        ErrorUtils.changeFollowState(errMsg, msgCode, retCode);
    }
}
