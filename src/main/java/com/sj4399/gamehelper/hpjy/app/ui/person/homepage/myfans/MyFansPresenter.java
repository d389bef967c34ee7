/*
 * Loads one user's fans page by page from the new-fans API and pushes each page to the view. A
 * first page resets the presenter's items and replaces the list, later pages are appended, and the
 * footer follows the page's hasNext flag. Follow changes are handed off to ErrorUtils.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfans;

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

/**
 * 我的粉丝列表
 */


public class MyFansPresenter extends MyFansContract.FansPresenter {

    /**
     * Replaced by the constructor argument and sent with every page request.
     */
    private String userId = "0";

    public MyFansPresenter(String userId) {
        this.userId = userId;
    }

    @Override
    public void loadPage(final int page) {
        // The loading state is shown only while nothing is listed, so loading later pages leaves
        // the current rows visible.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The response passes through the API result transformer, and the subscription ends at
        // DESTROY so that no view callback runs after teardown.
        DataServiceLocator.getNewFansApi().loadNewFans(userId, page)
                .compose(ApiResultTransformer.<PagedListEntity<NewFansEntity>>apiResultTransformer())
                .compose(RxLifecycle.<PagedListEntity<NewFansEntity>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<NewFansEntity>>() {
                    @Override
                    public void onSuccess(PagedListEntity<NewFansEntity> newFansEntityPagedListEntity) {
                        handleFansPage(newFansEntityPagedListEntity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // items.isEmpty() tells the base failure handling whether nothing is on
                        // screen, for example a failed first load as opposed to a failed page 3.
                        onLoadFailed(items.isEmpty(), code, msg);
                    }

                    private void handleFansPage(PagedListEntity<NewFansEntity> newFansEntityPagedListEntity) {
                        view.onLoadFinished();
                        // A null page only ends the loading indicator; the rows and footer stay as
                        // they were.
                        if (newFansEntityPagedListEntity != null) {
                            if (page == 1) {
                                items.clear();
                                // An empty first page shows the no-fans message and returns before
                                // the footer update.
                                if (newFansEntityPagedListEntity.list == null || newFansEntityPagedListEntity.list.size() == 0) {
                                    view.showDialog(ResourceUtil.getString(R.string.no_fans), null);
                                    return;
                                }
                                items.addAll(newFansEntityPagedListEntity.list);
                                view.setData(newFansEntityPagedListEntity.list);
                            } else {
                                view.appendData(newFansEntityPagedListEntity.list);
                            }
                            if (newFansEntityPagedListEntity.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }
                });

    }

    @Override
    void changeFollowState(String uid, int followType, int postion) {
        // Passes the uid, follow type and row position straight to ErrorUtils.
        ErrorUtils.changeFollowState(uid, followType, postion);
    }
}
