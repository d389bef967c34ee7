/*
 * Loads one page of news search results for the stored type and keyword and pushes them to the
 * view. Each request is tied to the presenter's lifecycle and stops on DESTROY. Page 1 resets the
 * presenter's item list and also delivers the suggested keywords; later pages only pass their list
 * to the view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.newssearch;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchNewsIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class SearchNewsPresenter extends SearchNewsContract.Presenter{
    private String searchType = "";
    private String keyword = "";

    /**
     * Takes effect on the next loadPage; the fragment calls refresh right after setting them.
     */
    public void setParams(String typeStr, String keyword) {
        this.keyword = keyword;
        this.searchType = typeStr;
    }

    @Override
    public void loadPage(final int page) {
        // The loading state shows only when no items are held yet, such as on the first search.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getSearchAppSource().loadSearchApps(searchType, String.valueOf(page), keyword)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResult((SearchNewsIndexEntity) result);
                    }

                    // Ends loading, then reports the failure as a first-load failure when no items
                    // are held.
                    @Override
                    public void onError(int code, String message) {
                        view.onLoadFinished();
                        onLoadFailed(items.isEmpty(), code, message);
                    }

                    public void handleResult(SearchNewsIndexEntity result) {
                        view.onLoadFinished();
                        // A null result only ends the loading state. No list or paging state changes.
                        if (result == null) {
                            return;
                        }
                        // Only page 1 changes items here; a null list clears them and leaves them
                        // empty, and the view still receives the null list.
                        if (page == 1) {
                            items.clear();
                            if (result.list != null) {
                                items.addAll(result.list);
                            }
                            view.appendData(result.list);
                            view.showTrySearchWords(result.keywords);
                        } else {
                            view.setData(result.list);
                        }
                        // hasNext chooses between showLoadMore and onNoMorePages after every
                        // successful page.
                        if (result.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.onNoMorePages();
                        }
                    }
                });
    }
}
