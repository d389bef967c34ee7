/*
 * Declares one Retrofit GET call whose payload binds to EmptyDataEntity rather than to a favorite
 * model. The request's inputs are sent only as query parameters built from the map.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FavoriteByIdService {
    @GET("service/user/FavoriteGetById")
    Observable<ResponseData<EmptyDataEntity>> getFavoriteById(@QueryMap Map<String, String> options);
}
