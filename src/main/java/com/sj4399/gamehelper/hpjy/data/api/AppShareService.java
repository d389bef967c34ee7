/*
 * Declares one Retrofit GET call that loads share data; every entry in the options map is sent as
 * a URL query parameter, and the result arrives as a ShareEntity through an RxJava Observable.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AppShareService {
    @GET("service/index/AppShare")
    Observable<ResponseData<ShareEntity>> getAppShare(@QueryMap Map<String, String> options);
}
