/*
 * Declares the Retrofit endpoints for two fund features, one under the HeroFund path and one under
 * the SkinFund path. They cover home data, prizes, last week's prize, rankings, tasks, questions
 * and exchanges. Every call is a GET whose query map carries all of its parameters, including
 * those for calls named as actions. Each returns an RxJava Observable that runs the request once
 * subscribed.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundMemoEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundQcoinsEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundQqEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundRankingUserEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundSkinDataEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundSkinIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundTaskListEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundTotalEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.LastPrizeIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.SkinLuckDrawEnergyEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FundApi {

    @GET("service/HeroFund/Home")
    Observable<ResponseData<FundSkinDataEntity>> getHeroFundHome(@QueryMap Map<String, String> maps);

    @GET("service/HeroFund/PrizeList")
    Observable<ResponseData<PagedListEntity<FundMemoEntity>>> getHeroPrizeList(@QueryMap Map<String, String> maps);

    @GET("service/HeroFund/QList")
    Observable<ResponseData<FundQcoinsEntity>> getHeroQuestions(@QueryMap Map<String, String> maps);

    /* 皮肤基金 */
    @GET("service/SkinFund/Home")
    Observable<ResponseData<FundSkinIndexEntity>> getSkinFundHome(@QueryMap Map<String, String> maps);

    @GET("service/SkinFund/LastWeekPrize")
    Observable<ResponseData<LastPrizeIndexEntity>> getSkinLastWeekPrize(@QueryMap Map<String, String> maps);

    /**
     * The hero and skin last-week-prize calls share LastPrizeIndexEntity, so one reply type serves
     * both, and only the path prefix differs.
     */
    @GET("service/HeroFund/LastWeekPrize")
    Observable<ResponseData<LastPrizeIndexEntity>> getHeroLastWeekPrize(@QueryMap Map<String, String> maps);

    @GET("service/SkinFund/MyPrize")
    Observable<ResponseData<PagedListEntity<PrizeRecordEntity>>> getSkinMyPrize(@QueryMap Map<String, String> maps);

    /**
     * Although these are named as actions, they are GETs, so every input travels in the URL query
     * string.
     */
    @GET("service/SkinFund/SetQQ")
    Observable<ResponseData<FundQqEntity>> setFundQq(@QueryMap Map<String, String> maps);

    @GET("service/SkinFund/ExchangeEnergy")
    Observable<ResponseData<SkinLuckDrawEnergyEntity>> exchangeSkinEnergy(@QueryMap Map<String, String> maps);

    @GET("service/HeroFund/TaskList")
    Observable<ResponseData<PagedListEntity<FundTaskListEntity>>> getHeroTaskList(@QueryMap Map<String, String> maps);

    /**
     * Exchanging a question returns FundTotalEntity, not the FundQcoinsEntity that
     * getHeroQuestions returns.
     */
    @GET("service/HeroFund/QExchange")
    Observable<ResponseData<FundTotalEntity>> exchangeHeroQuestion(@QueryMap Map<String, String> maps);

    /**
     * The hero and skin ranks share FundRankingUserEntity and differ only in the path prefix.
     */
    @GET("service/HeroFund/Rank")
    Observable<ResponseData<FundRankingUserEntity>> getHeroRank(@QueryMap Map<String, String> maps);

    @GET("service/SkinFund/Rank")
    Observable<ResponseData<FundRankingUserEntity>> getSkinRank(@QueryMap Map<String, String> maps);
}
