/*
 * Extends the topic list presenter to search by keyword and to create topics. loadPage follows the
 * parent's paging but calls searchTopics with the stored keyword, so setKeyword must run before
 * refresh for a new query to take effect. createTopic sends the title to getNameInfo under a
 * progress dialog. On success it hands the title to the view's showMessage. Both requests are
 * bound to the lifecycle and stop on DESTROY.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.search;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.topic.list.TopicListPresenter;
import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class TopicSearchPresenter extends TopicListPresenter {
    /**
     * Every page request sends this keyword, so later pages of one search use it until setKeyword
     * changes it.
     */
    private String keyword = "";

    @Override public void loadPage(final int page) {
        // The full-screen loading state shows only when there are no results yet, so loading more
        // pages keeps the current rows visible.
        if (items.isEmpty()) {
            view.showLoading();
        }

        DataServiceLocator.getTopicApi()
            .searchTopics(page, keyword)
            .compose(ApiResultTransformer.apiResultTransformer())
            .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new ResponseSubscriber() {
                @Override public void onSuccess(Object o) {
                    handleResult((PagedListEntity) o);
                }

                public void handleResult(PagedListEntity<TopicEntity> result) {
                    view.onLoadFinished();
                    if (result != null) {
                        // Page 1 of a new keyword clears the old results. An empty first page
                        // shows the empty-list message and skips the footer handling.
                        if (page == 1) {
                            items.clear();
                            if (result.list == null || result.list.size() == 0) {
                                view.showEmpty(ResourceUtil.getString(R.string.topic_list_empty), null);
                                return;
                            }
                            items.addAll(result.list);
                            view.setData(result.list);
                        } else {
                            // Appended rows are not added to items, so items keeps only the first
                            // page of the current search.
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
                    onLoadFailed(items.isEmpty(), code, message);
                }
            });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void createTopic(final String title) {
        DataServiceLocator.getTopicApi()
            .getNameInfo(title)
            .compose(ApiResultTransformer.apiResultTransformer())
            .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new DialogSubscriber(view.getViewContext(), "创建中...") {

                @Override public void onSuccess(Object o) {
                    handleResult((EmptyDataEntity) o);
                }

                public void handleResult(EmptyDataEntity result) {
                    // The response payload is never read; only the title captured from the
                    // createTopic call goes to the view.
                    onCompleted();
                    view.showMessage(title);
                }

                @Override public void onError(int code, String message) {
                    // super.onError first runs the DialogSubscriber's own failure handling, then
                    // the server message is shown as a toast.
                    super.onError(code, message);
                    ToastUtils.show(view.getViewContext(), message);
                }
            });
    }
}
