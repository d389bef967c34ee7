/*
 * Declares one Retrofit GET on the MessageList path that reads paged NewFansEntity items.
 * FanListApi and UserSearchApi use the same item type, but the fan list has its own path.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MessageFansApi {

    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PagedListEntity<NewFansEntity>>> getFansMessages(@QueryMap Map<String, String> maps);


}
