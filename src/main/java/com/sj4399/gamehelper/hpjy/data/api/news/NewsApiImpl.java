/*
 * Serves news and strategy lists from one NewsService built by RetrofitFactory. loadNews builds
 * its paging params with RequestSigner.buildPageParams and unwraps the response through
 * ApiResultTransformer. loadHeroJobs signs a page-only map, adds optional jobId and heroId
 * filters, and unwraps the result. It then inserts an all-heroes entry at the head of each job's
 * hero list and finally composes RxLifecycle.applySchedulers, a step that loadNews does not take.
 */
package com.sj4399.gamehelper.hpjy.data.api.news;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.NewsService;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.SimpleHeroInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.SimpleHeroJobEntity;
import com.sj4399.gamehelper.hpjy.data.model.StrategyInfoEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class NewsApiImpl implements NewsApi {

    private NewsService service = RetrofitFactory.createApi(NewsService.class);

    @Override
    public Observable<PagedListEntity<NewsInfoEntity>> loadNews(int page) {
        return service.getNewsList(RequestSigner.buildPageParams(page))
                .compose(ApiResultTransformer.<PagedListEntity<NewsInfoEntity>>apiResultTransformer());
    }

    @Override
    public Observable<StrategyInfoEntity> loadHeroJobs(String jobId, String heroId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Only the page is in the map when signParams runs; jobId and heroId are put into the
        // returned map afterwards, so signParams never receives them.
        Map<String, String> signed = RequestSigner.signParams(params);

        if (StringUtils.isNotEmpty(jobId)) {
            signed.put("jobId", jobId);
        }
        // "-1" is the heroId given to the all-heroes entry inserted below, so choosing that entry
        // sends no hero filter at all.
        if (StringUtils.isNotEmpty(heroId) && !heroId.equals("-1")) {
            signed.put("heroId", heroId);
        }
        return service.getStrategyList(signed)
                .compose(ApiResultTransformer.<StrategyInfoEntity>apiResultTransformer())
                .map(new Func1<StrategyInfoEntity, StrategyInfoEntity>() {
                    @Override
                    public StrategyInfoEntity call(StrategyInfoEntity strategyInfoEntity) {
                        // A null result, a null heroJob or an empty heroJob is passed through
                        // unchanged.
                        if (strategyInfoEntity == null || strategyInfoEntity.heroJob == null || strategyInfoEntity.heroJob.isEmpty()) {
                            return strategyInfoEntity;
                        }
                        List<SimpleHeroJobEntity> newHeroJob = new ArrayList<SimpleHeroJobEntity>();
                        for (SimpleHeroJobEntity simpleHeroJobEntity : strategyInfoEntity.heroJob) {
                            // Jobs with null or empty hero lists are kept as they are, so
                            // newHeroJob holds the same jobs in the same order. For example, heros
                            // [A, B] becomes [all(-1), A, B].
                            if (simpleHeroJobEntity.heros != null && !simpleHeroJobEntity.heros.isEmpty()) {
                                // prepend an "all heroes" entry to each non-empty hero list
                                final List<SimpleHeroInfoEntity> newHeroes = new ArrayList<SimpleHeroInfoEntity>(simpleHeroJobEntity.heros);
                                SimpleHeroInfoEntity allHero = new SimpleHeroInfoEntity();
                                allHero.heroId = "-1";
                                allHero.heroName = "全部";
                                newHeroes.add(0, allHero);

                                // The received heros list itself is never modified; the copy that
                                // holds the added entry replaces it on the job.
                                simpleHeroJobEntity.heros = newHeroes;
                            }
                            newHeroJob.add(simpleHeroJobEntity);
                        }
                        strategyInfoEntity.heroJob = newHeroJob;
                        return strategyInfoEntity;
                    }
                })
                .compose(RxLifecycle.<StrategyInfoEntity>applySchedulers());
    }
}
