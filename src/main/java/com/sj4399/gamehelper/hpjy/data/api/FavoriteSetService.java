/*
 * Declares one Retrofit GET call to service/user/favoriteset. Its inputs go only into the query
 * string, and its payload binds to EmptyDataEntity.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FavoriteSetService {

    @GET("service/user/favoriteset")
    Observable<ResponseData<EmptyDataEntity>> getFavoriteSet(@QueryMap Map<String, String> options);
}
