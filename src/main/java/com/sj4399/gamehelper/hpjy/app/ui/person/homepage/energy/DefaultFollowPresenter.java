/*
 * Loads one page of the follow/energy list for a given uid and pushes it into FollowListView.
 * loadPage fetches from the my-follow data source and stays bound to the presenter's lifecycle
 * until DESTROY. Page 1 replaces the shared items list and the view's data, while later pages only
 * append to the view. The footer follows the response's hasNext flag. Follow-button taps arrive in
 * showError, which passes the uid, action and position to ErrorUtils.changeFollowState.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.energy;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class DefaultFollowPresenter extends FollowContract.FollowPresenter {

    /**
     * Defaults to empty; the constructor overwrites it, with null if the caller passes null.
     */
    private String uid = "";

    public DefaultFollowPresenter(String uid) {
        this.uid = uid;
    }

    @Override
    public void loadPage(final int page) {
        // The full-screen loading state shows only while nothing is listed yet, so refreshes and
        // later pages keep the current rows on screen.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getMyFollowSource().loadMyFollowPage(page, uid)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<MyFollowEntity>>() {
                    @Override
                    public void onSuccess(PagedListEntity<MyFollowEntity> userPagedListEntity) {
                        handlePage(userPagedListEntity);
                    }

                    private void handlePage(PagedListEntity<MyFollowEntity> entity) {
                        view.onLoadFinished();
                        // A null body only ends the loading state; the list and footer stay as
                        // they were.
                        if (entity != null) {
                            // Example: page 1 with an empty list clears items, shows the empty
                            // view and returns before the footer is touched. Page 2 with three
                            // entries appends them to the view and then shows or hides the footer
                            // from hasNext.
                            if (page == 1) {
                                items.clear();
                                if (entity.list == null || entity.list.size() == 0) {
                                    view.showEmpty(ResourceUtil.getString(R.string.not_stolen), null);
                                    return;
                                }
                                items.addAll(entity.list);
                                view.setData(entity.list);
                            } else {
                                view.appendData(entity.list);
                            }
                            if (entity.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // The first argument is true when no rows are held, which lets the failure
                        // handling tell an empty screen from a failed later page.
                        onLoadFailed(items.isEmpty(), code, msg);
                    }
                });
    }

    @Override
    void showError(String content, int action, int position) {
        ErrorUtils.changeFollowState(content, action, position);
    }
}
