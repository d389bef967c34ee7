/*
 * Fetches recommended users from the fans API and delivers them to the RecommendView. The page
 * number is not sent to the server; it only decides how results are delivered. Page 1 refills the
 * shared items list and goes to view.appendData, which in the fragment drives the six-at-a-time
 * grouping, and other pages go to view.setData. Each request stops at DESTROY through RxLifecycle.
 * showError passes follow actions to ErrorUtils.changeFollowState.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search.recommend;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class RecommendFriendsPresenter extends RecommendContract.RecommendPresenter {


    @Override
    public void loadPage(final int page) {
        // The loading state appears only when nothing has been loaded yet, so a refresh keeps the
        // current group visible.
        if (items.isEmpty())
            view.showLoading();
        DataServiceLocator
                .getFansApi().recommendFans()
                .compose(ApiResultTransformer.<PagedListEntity<NewFansEntity>>apiResultTransformer())
                .compose(RxLifecycle.<PagedListEntity<NewFansEntity>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<NewFansEntity>>() {
                    @Override
                    public void onSuccess(final PagedListEntity<NewFansEntity> result) {
                        onPageLoaded(result);
                    }

                    public void onPageLoaded(final PagedListEntity<NewFansEntity> result) {
                        // Runs before the null check, so the loading indicator stops even when the
                        // result is null.
                        view.onLoadFinished();
                            if (result != null) {
                                if (page == 1) {
                                    items.clear();
                                    // An empty first page leaves items cleared and shows a
                                    // "find_nothing" dialog, then returns before the footer. The
                                    // view is given no new list, so the group already shown stays.
                                    if (result.list == null || result.list.size() == 0) {
                                        view.showDialog(ResourceUtil.getString(R.string.find_nothing), null);
                                        return;
                                    } else {
                                        items.addAll(result.list);
                                        view.appendData(result.list);
                                    }
                                }else {
                                    view.setData(result.list);
                                }

                                // hasNext decides between showLoadMoreFooter and hideFooter.
                                if (result.hasNext)
                                    view.showLoadMoreFooter();
                                else
                                    view.hideFooter();

                            }
                    }

                    @Override
                    public void onError(final int code, final String message) {
                        view.onLoadFinished();
                        // Passing items.isEmpty() lets the base presenter tell a failure with
                        // nothing loaded apart from one that happens over existing results.
                        onLoadFailed(items.isEmpty(), code, message);
                    }
                });
    }

    @Override
    void showError(String uid, int type, int position) {
        // Forwards the follow action to ErrorUtils.changeFollowState.
        ErrorUtils.changeFollowState(uid, type, position);

    }

}
