/*
 * Declares one Retrofit GET for follow messages, which sends the query map as URL parameters and
 * returns a single FollowEntity rather than a paged list.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.message.FollowEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FollowApi {
    @GET("service/dynamic/Follow")
    Observable<ResponseData<FollowEntity>> getFollowMessage(@QueryMap Map<String, String> maps);
}
