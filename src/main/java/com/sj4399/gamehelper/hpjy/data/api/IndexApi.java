/*
 * Declares the Retrofit GETs for the home data and its broadcast feed, each taking a URL query
 * map.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.HomeIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IndexApi {

    @GET("service/index/gethome")
    Observable<ResponseData<HomeIndexEntity>> getHome(@QueryMap Map<String, String> maps);

    /**
     * Broadcast items are plain strings inside a paged list, so no entity class is parsed for each
     * item.
     */
    @GET("service/index/getbroadcast")
    Observable<ResponseData<PagedListEntity<String>>> getBroadcast(@QueryMap Map<String, String> maps);
}
