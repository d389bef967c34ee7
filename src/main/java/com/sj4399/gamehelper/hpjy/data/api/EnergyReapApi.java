/*
 * Declares one Retrofit GET for the energy reap list. It returns a paged list of MyFollowEntity
 * items, the same reply shape that FollowListApi uses.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface EnergyReapApi {

    @GET("service/user/EnergyReapList")
    Observable<ResponseData<PagedListEntity<MyFollowEntity>>> getEnergyReapList(@QueryMap Map<String, String> maps);
}
