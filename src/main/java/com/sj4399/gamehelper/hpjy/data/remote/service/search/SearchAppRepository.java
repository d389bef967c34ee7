/*
 * Runs a paged keyword search. The type, page and keywords arrive already as strings and go into a
 * map, which passes through RequestSigner.signParams. The result is sent with
 * SearchListService.getSearchList, whose Observable is returned.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.search;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchNewsIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.SearchListService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SearchAppRepository implements SearchAppSource {
    SearchListService api;

    public SearchAppRepository() {
        api = RetrofitFactory.createApi(SearchListService.class);
    }

    @Override
    public Observable<ResponseData<SearchNewsIndexEntity>> loadSearchApps(String type, String page, String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        // The keywords parameter is sent under the singular key "keyword". None of the three
        // values is checked, so a null is stored as is.
        params.put("keyword", keywords);
        return api.getSearchList(RequestSigner.signParams(params));
    }
}
