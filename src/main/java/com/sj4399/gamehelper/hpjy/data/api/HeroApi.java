/*
 * Declares the Retrofit GETs for heroes: the hero list, a hero detail and paged hero news. Each
 * takes its parameters as a URL query map and returns an Observable that sends the request when
 * subscribed.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.hero.HeroListEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailStrategyEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HeroApi {

    @GET("service/hero/herolist")
    Observable<ResponseData<HeroListEntity>> getHeroList(@QueryMap Map<String, String> maps);

    @GET("service/hero/herodetail")
    Observable<ResponseData<HeroDetailEntity>> getHeroDetail(@QueryMap Map<String, String> maps);

    /**
     * News comes back as a PagedListEntity, unlike the list and detail calls, which each return a
     * single entity.
     */
    @GET("service/hero/heronews")
    Observable<ResponseData<PagedListEntity<HeroDetailStrategyEntity>>> getHeroNews(@QueryMap Map<String, String> maps);
}
