/*
 * Declares one Retrofit GET for the follow list. Its reply is a paged list of MyFollowEntity, the
 * same shape as the EnergyReapApi reply.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FollowListApi {

    @GET("service/dynamic/FollowList")
    Observable<ResponseData<PagedListEntity<MyFollowEntity>>> getFollowList(@QueryMap Map<String, String> maps);
}
