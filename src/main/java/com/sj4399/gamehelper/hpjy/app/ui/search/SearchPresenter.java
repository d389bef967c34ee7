/*
 * Loads search keywords for the search screen. Each page request calls loadSearchApps with the
 * fixed search type and keyword given at construction, unwraps the API result, and hands the
 * entity's keywords to the view's setData. Loading is shown only while the presenter's items list
 * is empty, and failures go to onLoadFailed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchNewsIndexEntity;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

/**
 * 搜索新闻 Presenter
 */
public class SearchPresenter extends SearchContract.Presenter {


    private String keyword = "";
    private String searchType = "";

    public SearchPresenter(String searchType, String keyword) {
        this.keyword = keyword;
        this.searchType = searchType;
    }

    @Override
    public void loadPage(int page) {
        // The loading view appears only while no items exist yet, not on later pages.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The page number is sent as a string. The request is cut off on the DESTROY lifecycle
        // event, so no callback reaches a destroyed view.
        DataServiceLocator.getSearchAppSource()
                .loadSearchApps(searchType, String.valueOf(page), keyword)
                .compose(ApiResultTransformer.<SearchNewsIndexEntity>apiResultTransformer())
                .compose(RxLifecycle.<SearchNewsIndexEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<SearchNewsIndexEntity>() {
                    @Override
                    public void onSuccess(SearchNewsIndexEntity searchNewsIndexEntity) {
                        handleResult(searchNewsIndexEntity);
                    }

                    public void handleResult(SearchNewsIndexEntity searchNewsIndexEntity) {
                        // onLoadFinished is called on every success. A null entity shows no tags.
                        view.onLoadFinished();
                        if (searchNewsIndexEntity != null) {
                            view.setData(searchNewsIndexEntity.keywords);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The first argument tells the base class whether nothing has been loaded
                        // yet.
                        onLoadFailed(items.isEmpty(), code, msg);
                    }
                });

    }
}
