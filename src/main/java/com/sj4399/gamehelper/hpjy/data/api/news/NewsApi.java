/*
 * Contract for paged news lists and for strategy lists filtered by job and hero; both methods emit
 * the payload objects directly rather than ResponseData wrappers.
 */
package com.sj4399.gamehelper.hpjy.data.api.news;

import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.StrategyInfoEntity;

import rx.Observable;

public interface NewsApi {

    /**
     * description: 加载资讯列表信息
     */
    Observable<PagedListEntity<NewsInfoEntity>> loadNews(int page);

    /**
     * description: 加载攻略列表信息
     */
    Observable<StrategyInfoEntity> loadHeroJobs(String jobId, String heroId, int page);
}
