/*
 * Declares the Retrofit GET calls for news and strategy lists, each taking its inputs as query
 * parameters and returning an RxJava Observable.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.StrategyInfoEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NewsService {
    @GET("service/news/newslist")
    Observable<ResponseData<PagedListEntity<NewsInfoEntity>>> getNewsList(@QueryMap Map<String,String> options);

    /**
     * Unlike getNewsList, this payload is not wrapped in PagedListEntity; it binds directly to
     * StrategyInfoEntity.
     */
    @GET("service/news/strategylist")
    Observable<ResponseData<StrategyInfoEntity>> getStrategyList(@QueryMap Map<String, String> options);
}
