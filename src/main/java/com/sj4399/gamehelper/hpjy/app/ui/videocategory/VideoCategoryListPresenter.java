/*
 * Loads one category's videos page by page from the video category API and feeds them to the view.
 * loadPage sends the request, unwraps the result with ApiResultTransformer and ties the
 * subscription to the lifecycle until DESTROY. The result is handled in the ResponseSubscriber.
 * The shared items list is filled only from page 1, and its emptiness decides whether a full
 * loading state is shown and what onLoadFailed is told.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videocategory;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.gamehelper.hpjy.data.model.videocategory.VideoCategoryEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class VideoCategoryListPresenter extends VideoCategoryContract.VideoCategoryPresenter {

    private String mCategoryId;

    public VideoCategoryListPresenter(String id) {
        mCategoryId = id;
    }

    @Override
    public void loadPage(final int page) {
        // The loading view appears only when nothing is listed yet, so a refresh over existing
        // items keeps them visible.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The page goes to the API as text; for example, page 2 is sent as "2".
        DataServiceLocator.getVideoCategoryApi().loadVideoCategories(mCategoryId, String.valueOf(page))
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {

                    @Override
                    public void onSuccess(Object data) {
                        handleEntity((VideoCategoryEntity) data);
                    }

                    public void handleEntity(VideoCategoryEntity info) {
                        // Runs before the null check, so loading indicators stop even when no
                        // entity arrives.
                        view.onLoadFinished();
                        if (info != null) {
                            // Page 1 counts as a refresh: cached items are cleared and refilled,
                            // and the view list is replaced.
                            if (page == 1) {
                                items.clear();
                                items.addAll(info.list);
                                view.setData(info.list);
                            } else {
                                view.appendData(info.list);
                            }
                            // hasNext chooses the footer: a load-more footer while more pages
                            // exist, otherwise none.
                            if (info.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }
                    @Override
                    public void onError(int code, String errorMessage) {
                        view.onLoadFinished();
                        // Passes whether nothing is listed yet, so a failed first load can be
                        // handled apart from a failed load of a later page.
                        onLoadFailed(items.isEmpty(), code, errorMessage);
                    }
                });
    }
}
