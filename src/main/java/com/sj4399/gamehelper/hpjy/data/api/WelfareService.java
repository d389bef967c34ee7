/*
 * Declares the Retrofit GET calls for the welfare area: the activity list; goods exchange with its
 * list, detail, history and address; treasure endpoints for current, past and the user's own
 * entries; and the user's gift list. Each method sends its options map as query parameters and
 * returns an RxJava Observable wrapping ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ExchangeGoodsListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ExchangeRecordListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.GoodsDetailWrapperEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.MyGiftEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TicketNumsEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureTicketListEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.WelfareEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface WelfareService {
    @GET("service/activity/ActivityList")
    Observable<ResponseData<WelfareEntity>> getActivityList(@QueryMap Map<String, String> options);

    @GET("service/activity/ExchangeList")
    Observable<ResponseData<ExchangeGoodsListEntity>> getExchangeList(@QueryMap Map<String, String> options);

    /**
     * exchange returns raw ResponseData, so the payload is not bound to any model, unlike the list
     * and detail calls around it.
     */
    @GET("service/activity/Exchange")
    Observable<ResponseData> exchange(@QueryMap Map<String, String> options);

    /**
     * The exchange detail payload arrives inside GoodsDetailWrapperEntity rather than as a bare
     * goods model.
     */
    @GET("service/activity/ExchangeDetail")
    Observable<ResponseData<GoodsDetailWrapperEntity>> getExchangeDetail(@QueryMap Map<String, String> options);

    @GET("service/activity/MyExchangeList")
    Observable<ResponseData<ExchangeRecordListEntity>> getMyExchangeList(@QueryMap Map<String, String> options);

    @GET("service/activity/TreasureList")
    Observable<ResponseData<TreasureIndexEntity>> getTreasureList(@QueryMap Map<String, String> options);

    /**
     * getTreasureDetail and getPastTreasureDetail both bind to TreasureDetailEntity, so one detail
     * model serves current and past treasures.
     */
    @GET("service/activity/TreasureDetail")
    Observable<ResponseData<TreasureDetailEntity>> getTreasureDetail(@QueryMap Map<String, String> options);

    @GET("service/activity/TreasurePast")
    Observable<ResponseData<PastTreasureListEntity>> getPastTreasures(@QueryMap Map<String, String> options);

    @GET("service/activity/TreasurePastDetail")
    Observable<ResponseData<TreasureDetailEntity>> getPastTreasureDetail(@QueryMap Map<String, String> options);

    /**
     * The user's own treasure entries bind to TreasureTicketListEntity, a different model from the
     * TreasureIndexEntity used by the full treasure list.
     */
    @GET("service/activity/MyTreasureList")
    Observable<ResponseData<TreasureTicketListEntity>> getMyTreasureList(@QueryMap Map<String, String> options);

    /**
     * The Treasure call binds its payload to TicketNumsEntity.
     */
    @GET("service/activity/Treasure")
    Observable<ResponseData<TicketNumsEntity>> getTreasure(@QueryMap Map<String, String> options);

    /**
     * setExchangeAddress also returns raw ResponseData, so its payload is left untyped.
     */
    @GET("service/activity/ExchangeSetAddress")
    Observable<ResponseData> setExchangeAddress(@QueryMap Map<String, String> options);

    /**
     * Unlike the other list calls here, the gift list is wrapped in PagedListEntity and sits under
     * the service/user path instead of service/activity.
     */
    @GET("service/user/MyLibaoList")
    Observable<ResponseData<PagedListEntity<MyGiftEntity>>> getLibaoList(@QueryMap Map<String, String> options);
}
