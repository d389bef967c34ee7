/*
 * Declares one Retrofit GET for game share data, which sends the query map as URL parameters and
 * reads the reply as a single HonorGameIndexEntity.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.HonorGameIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface GameShareApi {

    @GET("service/game/GameShare")
    Observable<ResponseData<HonorGameIndexEntity>> getGameShare(@QueryMap Map<String, String> maps);
}
