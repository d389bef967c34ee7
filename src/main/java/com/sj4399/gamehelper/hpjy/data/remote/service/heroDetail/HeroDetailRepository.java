/*
 * Fetches hero data through a HeroApi service and unwraps each response with ApiResultTransformer.
 * For the hero list, one map step regroups the per-job hero lists into a tag-to-heroes map and an
 * ordered tag list, and mergeUnique builds a deduplicated list of every hero. The detail and
 * strategy calls only sign an id (plus a page) and unwrap. The service field is set once in the
 * constructor and is the only state the methods share.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.heroDetail;

import com.sj4399.gamehelper.hpjy.data.api.HeroApi;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.hero.HeroFilterEntity;
import com.sj4399.gamehelper.hpjy.data.model.hero.HeroListEntity;
import com.sj4399.gamehelper.hpjy.data.model.hero.HeroListJobEntity;
import com.sj4399.gamehelper.hpjy.data.model.hero.HeroTagInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailStrategyEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

public class HeroDetailRepository implements HeroDetailApi {

    private HeroApi heroService;


    public HeroDetailRepository() {
        heroService = RetrofitFactory.createApi(HeroApi.class);
    }

    @Override
    public Observable<HeroFilterEntity> loadHeroFilters() {
        return heroService.getHeroList(RequestSigner.buildCommonParams())
                .compose(ApiResultTransformer.<HeroListEntity>apiResultTransformer())
                .map(new Func1<HeroListEntity, HeroFilterEntity>() {
                    @Override
                    public HeroFilterEntity call(HeroListEntity listEntity) {

                        HeroFilterEntity filterEntity = new HeroFilterEntity();

                        // Insertion-ordered, so job groups keep the server's order; a later put
                        // for an existing key replaces its list but keeps its original position.
                        Map<String, List<HeroTagInfoEntity>> heroesByTag = new LinkedHashMap<>();

                        List<HeroTagInfoEntity> allHeroes = new ArrayList<>();
                        // customHeroes gets one entry per occurrence of a tagged hero, so a hero
                        // listed under two jobs is added twice; heroesByCustomTag later groups
                        // these entries by title.
                        Map<String, List<HeroTagInfoEntity>> heroesByCustomTag = new LinkedHashMap<>();
                        List<HeroTagInfoEntity> customHeroes = new ArrayList<>();

                        List<String> tags = new ArrayList<>();
                        // Distinct tag titles in first-seen order.
                        Set<String> tagHeroTitles = new LinkedHashSet<>();

                        // Index 0 is reserved for the all entry; custom titles are later inserted
                        // at index 1, so this entry stays first.
                        tags.add("全部");

                        for (HeroListJobEntity heroListJob : listEntity.heroJobList) {

                            mergeUnique(allHeroes, heroListJob.heroInfos);

                            for (HeroTagInfoEntity tagInfo : heroListJob.heroInfos) {
                                // Heroes with a null tagTitle appear only in their job group and
                                // the all list.
                                if (tagInfo.tagTitle != null) {
                                    tagHeroTitles.add(tagInfo.tagTitle);
                                    customHeroes.add(tagInfo);
                                }
                            }

                            // A job name that repeats across entries adds one tag only, but the
                            // put below replaces that job's hero list with the list from the last
                            // such entry.
                            if (!tags.contains(heroListJob.jobName)) {
                                tags.add(heroListJob.jobName);
                            }

                            heroesByTag.put(heroListJob.jobName, heroListJob.heroInfos);
                        }

                        for (String title : tagHeroTitles) {
                            // Inserting every title at index 1 reverses their order: with titles A
                            // then B and tags [全部, X], the list becomes [全部, A, X] and then [全部,
                            // B, A, X].
                            tags.add(1, title);

                            List<HeroTagInfoEntity> heroesByTitle = new ArrayList<>();
                            // Scanning customHeroes keeps its duplicates, so a hero listed under
                            // two jobs with the same title appears twice in that title's list.
                            for (HeroTagInfoEntity tagInfo : customHeroes) {
                                if (title.equals(tagInfo.tagTitle)) {
                                    heroesByTitle.add(tagInfo);
                                }
                            }

                            heroesByCustomTag.put(title, heroesByTitle);
                        }


                        // Put after the job groups, so in iteration order 全部 follows the job keys;
                        // if a job is itself named 全部, that job's list is replaced in place.
                        heroesByTag.put("全部", allHeroes);
                        // A custom title equal to a job name replaces that job's list with the
                        // tagged heroes, keeping the job's position.
                        heroesByTag.putAll(heroesByCustomTag);

                        // tags gives the order [全部, titles reversed, jobs], while the map's keys
                        // run jobs, 全部, titles; entries should be looked up by tag string, not
                        // matched by position.
                        filterEntity.tags = tags;
                        filterEntity.heroesByTag = heroesByTag;

                        return filterEntity;
                    }
                });
    }

    // 去重
    private void mergeUnique(List<HeroTagInfoEntity> allHeroes, List<HeroTagInfoEntity> heroInfos) {
        // Relies on List.contains, so duplicates are judged by HeroTagInfoEntity.equals, with a
        // linear scan per hero; if equals is not overridden, only the same object counts as a
        // duplicate.
        for (HeroTagInfoEntity tagInfo : heroInfos) {
            if (!allHeroes.contains(tagInfo)) {
                allHeroes.add(tagInfo);
            }
        }
    }

    @Override
    public Observable<HeroDetailEntity> loadHeroDetail(String heroId) {
        Map<String, String> params = new HashMap<>();
        // id is the only parameter; the signed map is sent and the response is unwrapped to
        // HeroDetailEntity.
        params.put("id", heroId);
        return heroService.getHeroDetail(RequestSigner.signParams(params))
                .compose(ApiResultTransformer.<HeroDetailEntity>apiResultTransformer());
    }

    @Override
    public Observable<PagedListEntity<HeroDetailStrategyEntity>> loadHeroStrategies(String heroId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("id", heroId);
        // The page is sent as its decimal string, e.g. 2 becomes "2"; strategies come from the
        // getHeroNews endpoint.
        params.put("page", String.valueOf(page));
        return heroService.getHeroNews(RequestSigner.signParams(params))
                .compose(ApiResultTransformer.<PagedListEntity<HeroDetailStrategyEntity>>apiResultTransformer());
    }
}
