/*
 * Declares one Retrofit GET call to the user's coin log, bound to CoinInfoEntity. All request
 * inputs travel as query parameters, because the method takes no other argument.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.userbill.CoinInfoEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CoinLogService {

    @GET("service/user/MyCoinLog")
    Observable<ResponseData<CoinInfoEntity>> getCoinLog(@QueryMap Map<String, String> options);
}
