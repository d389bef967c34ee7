/*
 * Runs a paged keyword search against SearchCategoryService. The type, page and keywords are put
 * into a map and passed through RequestSigner.signParams. The result is sent with
 * getSearchCategories, whose Observable is returned unchanged.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.search;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchResultIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.SearchCategoryService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SearchTopicRepository implements SearchTopicSource {
    SearchCategoryService api;

    public SearchTopicRepository() {
        api = RetrofitFactory.createApi(SearchCategoryService.class);
    }

    @Override
    public Observable<ResponseData<SearchResultIndexEntity>> loadSearchTopics(String type, String page, String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        // The map keys are the same as in SearchAppRepository, with keywords sent as "keyword".
        // The two classes differ only in the API used and the result type.
        params.put("keyword", keywords);
        return api.getSearchCategories(RequestSigner.signParams(params));
    }
}
