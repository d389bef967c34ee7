/*
 * Declares one Retrofit GET for the skin exchange list. Unlike SkinPrizeApi, the reply is one
 * ExchangeRecordIndexEntity rather than a PagedListEntity.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.record.ExchangeRecordIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SkinExchangeApi {

    @GET("service/user/MySkinExchangeList")
    Observable<ResponseData<ExchangeRecordIndexEntity>> getSkinExchangeList(@QueryMap Map<String, String> maps);
}
