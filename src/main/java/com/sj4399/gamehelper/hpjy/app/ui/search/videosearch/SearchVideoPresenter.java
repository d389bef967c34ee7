/*
 * Loads one page of search results for the stored type and keyword, then forwards it to the view.
 * Both search fragments use it, each setting its own type through setParams before loading. Page 1
 * results replace the presenter's items and the view's data. The view's paging footer follows the
 * hasNext flag.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.videosearch;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchResultIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class SearchVideoPresenter extends SearchVideoContract.SearchVideoPresenterBase {

    /**
     * Both start empty and are read on every loadPage, so setParams must come before a load for a
     * new keyword.
     */
    private String searchType = "";
    private String keyword = "";

    public void setParams(String searchType, String keyword) {
        this.searchType = searchType;
        this.keyword = keyword;
    }


    @Override
    public void loadPage(final int page) {

        // The full-screen loading state appears only while no rows are held, as on the first load
        // or after an empty first page.
        if (items.isEmpty()) {
            view.showLoading();
        }

        // The page number is sent as text, and the subscription ends when the presenter's
        // lifecycle reaches DESTROY.
        DataServiceLocator.getSearchTopicSource().loadSearchTopics(searchType, String.valueOf(page),  keyword)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<SearchResultIndexEntity>() {
                    @Override
                    public void onSuccess(SearchResultIndexEntity data) {
                        handleResult(data);
                    }

                    public void handleResult(SearchResultIndexEntity data) {
                        view.onLoadFinished();
                        // A null result still ends the loading state but changes nothing else.
                        if (data == null) {
                            return;
                        }
                        // Page 1 clears items, shows the tags, and adds the rows of data.list.
                        // Later pages go only to the view and never touch items.
                        if (page == 1) {
                            items.clear();
                            view.showTrySearchingTags(data.keywords);
                            if (data.list != null) {
                                items.addAll(data.list);
                            }
                            view.setData(data.list);
                        } else {
                            view.appendData(data.list);
                        }

                        // When there is no further page, onNoMorePages is called. Otherwise
                        // showLoadMoreFooter is called.
                        if (data.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.onNoMorePages();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // items.isEmpty() tells onLoadFailed whether any rows are held. Later
                        // pages never add to items, so only a page-1 result with rows makes it
                        // false.
                        view.onLoadFinished();
                        onLoadFailed(items.isEmpty(), errorCode, errorMsg);
                    }
                });
    }
}
