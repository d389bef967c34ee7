/*
 * Loads pages of hot topics from the topic API and feeds them to the list view. loadPage runs each
 * request through the API result transformer and binds it to the presenter's lifecycle, so it
 * stops on DESTROY. Page 1 replaces both the presenter's items and the view's data, or shows an
 * empty state. Later pages are appended to the view. The hasNext flag then decides between a
 * load-more footer and the end-of-list state.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.list;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class TopicListPresenter extends TopicListContract.TopicListPresenterBase {

    @Override public void loadPage(final int page) {
        // The full-screen loading state shows only while nothing is loaded yet, so paging in more
        // rows keeps the current list visible.
        if (items.isEmpty()) {
            view.showLoading();
        }

        DataServiceLocator.getTopicApi()
            .getTopicPage(page)
            .compose(ApiResultTransformer.apiResultTransformer())
            .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new ResponseSubscriber() {
                @Override public void onSuccess(Object o) {
                    handleResult((PagedListEntity) o);
                }

                public void handleResult(PagedListEntity<TopicEntity> result) {
                    view.onLoadFinished();
                    if (result != null) {
                        if (page == 1) {
                            items.clear();
                            // An empty first page returns before the footer logic, so the empty
                            // message is the final state.
                            if (result.list == null || result.list.size() == 0) {
                                view.showEmpty(ResourceUtil.getString(R.string.topic_list_empty), null);
                                return;
                            }
                            items.addAll(result.list);
                            view.setData(result.list);
                        } else {
                            // Later pages reach only the view, not items. items therefore holds
                            // just page 1, and items.isEmpty() tells whether the first page had
                            // rows.
                            view.appendData(result.list);
                        }
                        if (result.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.onNoMorePages();
                        }
                    }
                }

                @Override public void onError(int code, String message) {
                    view.onLoadFinished();
                    // Passes items.isEmpty() so the failure handler knows whether the list is
                    // still blank.
                    onLoadFailed(items.isEmpty(), code, message);
                }
            });
    }
}
