/*
 * Declares one Retrofit GET for the fan list, which sends the query map as URL parameters and
 * returns a paged list of NewFansEntity. User search uses the same item type.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FanListApi {

    @GET("service/dynamic/FanList")
    Observable<ResponseData<PagedListEntity<NewFansEntity>>> getFanList(@QueryMap Map<String, String> maps);


}
