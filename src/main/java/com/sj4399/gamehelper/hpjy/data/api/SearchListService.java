/*
 * Declares a GET on service/search/list bound to SearchNewsIndexEntity. SearchCategoryService uses
 * this same path with a different model, so only the query map distinguishes them.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.search.SearchNewsIndexEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SearchListService {
    @GET("service/search/list")
    Observable<ResponseData<SearchNewsIndexEntity>> getSearchList(@QueryMap Map<String, String> options);
}
