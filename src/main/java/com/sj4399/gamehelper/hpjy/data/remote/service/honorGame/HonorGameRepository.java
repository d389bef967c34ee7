/*
 * Implements HonorGameApi by creating a GameShareApi service once in the constructor and
 * forwarding the common request parameters to its getGameShare call. The service's Observable is
 * returned as is, with no unwrapping or mapping, so callers must check the ResponseData
 * themselves.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.honorGame;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.GameShareApi;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.HonorGameIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import rx.Observable;

/**
 * 荣耀战绩仓库
 */
public class HonorGameRepository implements HonorGameApi {

    private GameShareApi honorGameService;

    public HonorGameRepository() {
        honorGameService = RetrofitFactory.createApi(GameShareApi.class);
    }

    @Override
    public Observable<ResponseData<HonorGameIndexEntity>> loadHonorGameIndex() {
        return honorGameService.getGameShare(RequestSigner.buildCommonParams());
    }
}
