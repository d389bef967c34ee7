/*
 * Declares a GET on service/search/list bound to SearchResultIndexEntity. SearchListService hits
 * the same path with another model, so the query map alone separates the two.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.search.SearchResultIndexEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SearchCategoryService {
    @GET("service/search/list")
    Observable<ResponseData<SearchResultIndexEntity>> getSearchCategories(@QueryMap Map<String, String> options);
}
