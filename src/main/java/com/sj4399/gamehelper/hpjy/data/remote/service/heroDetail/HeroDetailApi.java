/*
 * Declares the hero data contract: a grouped hero list, one hero's detail and a paged list of a
 * hero's strategies. Unlike the other contracts, each returns an Observable of the already
 * unwrapped entity, not a ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.heroDetail;

import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.hero.HeroFilterEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailStrategyEntity;

import rx.Observable;

public interface HeroDetailApi {

    Observable<HeroFilterEntity> loadHeroFilters(); // 英雄列表。具体英雄，不分页。key:职业、类别、全部；value:本职业类别的英雄。

    Observable<HeroDetailEntity> loadHeroDetail(String heroId); // 英雄详情

    Observable<PagedListEntity<HeroDetailStrategyEntity>> loadHeroStrategies(String heroId, int page); // 英雄攻略列表
}
