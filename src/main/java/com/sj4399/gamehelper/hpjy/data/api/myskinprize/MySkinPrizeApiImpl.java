/*
 * Loads a page of skin prizes. RequestSigner.buildPageParams builds the request map from the page,
 * getSkinPrizeList sends it, and ApiResultTransformer turns the response into the PagedListEntity
 * that callers receive.
 */
package com.sj4399.gamehelper.hpjy.data.api.myskinprize;

import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.SkinPrizeApi;
import com.sj4399.gamehelper.hpjy.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;

import rx.Observable;

public class MySkinPrizeApiImpl implements MySkinPrizeApi {
    /**
     * This field is package-private and is created once per instance through RetrofitFactory.
     */
    SkinPrizeApi service = RetrofitFactory.createApi(SkinPrizeApi.class);

    @Override
    public Observable<PagedListEntity<MySkinPrizeEntity>> loadMySkinPrizes(int page) {
        return service.getSkinPrizeList(RequestSigner.buildPageParams(page))
                .compose(ApiResultTransformer.apiResultTransformer());
    }
}
