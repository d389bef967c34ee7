/*
 * Declares Retrofit GET calls for hero skins: list and detail, a skin lottery, exchange info,
 * exchanges paid by coin or by fragment, and setting or reading skin address data. Every method
 * passes its params map as query parameters and returns an RxJava Observable of ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinListEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SkinService {

    @GET("service/hero/heroskinlist")
    Observable<ResponseData<SkinListEntity>> getHeroSkinList(@QueryMap Map<String, String> params);

    @GET("service/hero/heroskindetail")
    Observable<ResponseData<SkinDetailEntity>> getHeroSkinDetail(@QueryMap Map<String, String> params);

    /**
     * The lottery payload binds to SkinLotteryEntity, a model imported from outside the skin
     * package used by the other skin models.
     */
    @GET("service/user/getskin")
    Observable<ResponseData<SkinLotteryEntity>> getSkinLottery(@QueryMap Map<String, String> params);

    /**
     * setSkinAddress returns raw ResponseData, so its payload is not bound to a model type.
     */
    @GET("service/user/SetSkinAddress")
    Observable<ResponseData> setSkinAddress(@QueryMap Map<String, String> params);

    @GET("service/activity/SkinExchangeInfo")
    Observable<ResponseData<SkinExchangeInfoEntity>> getSkinExchangeInfo(@QueryMap Map<String, String> params);

    /**
     * Both exchange calls bind to SkinExchangeResultEntity and differ only by endpoint, coin
     * versus fragment, so one result type covers both.
     */
    @GET("service/activity/CoinExchangeSkin")
    Observable<ResponseData<SkinExchangeResultEntity>> exchangeSkinByCoin(@QueryMap Map<String, String> params);

    @GET("service/activity/FragmentExchangeSkin")
    Observable<ResponseData<SkinExchangeResultEntity>> exchangeSkinByFragment(@QueryMap Map<String, String> params);

    /**
     * Like setSkinAddress, this returns raw ResponseData, so the address payload is left untyped.
     */
    @GET("service/user/MySkinExchangeAddress")
    Observable<ResponseData> getSkinExchangeAddress(@QueryMap Map<String, String> params);
}
