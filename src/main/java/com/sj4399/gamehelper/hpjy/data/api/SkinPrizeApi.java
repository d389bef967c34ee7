/*
 * Declares one Retrofit GET for skin prizes that returns a PagedListEntity of MySkinPrizeEntity.
 * The SkinFund MyPrize call in FundApi reads PrizeRecordEntity instead.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SkinPrizeApi {

    @GET("service/user/MySkinPrize")
    Observable<ResponseData<PagedListEntity<MySkinPrizeEntity>>> getSkinPrizeList(@QueryMap Map<String, String> maps);
}
