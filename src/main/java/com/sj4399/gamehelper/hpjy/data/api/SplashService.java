/*
 * Declares one GET call to service/index/getstart that loads startup data into SplashEntity, with
 * every input carried in the query map.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.splash.SplashEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SplashService {

    @GET("service/index/getstart")
    Observable<ResponseData<SplashEntity>> getStartup(@QueryMap Map<String, String> options);
}
