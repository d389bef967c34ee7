/*
 * Turns favourite calls into requests: each method puts its arguments as strings into a fresh map,
 * passes it through RequestSigner.signParams and returns the Retrofit Observable unchanged. The
 * three Retrofit services are created once in the constructor, one for the list, one for
 * collecting and one for the status check; nothing else is shared between calls, so the methods
 * can be called in any order.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.favorite;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.FavoriteApi;
import com.sj4399.gamehelper.hpjy.data.api.FavoriteByIdService;
import com.sj4399.gamehelper.hpjy.data.api.FavoriteSetService;
import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class FavoriteRepository implements FavoriteSource {
    private final FavoriteApi listApi;
    private final FavoriteSetService setService;
    private final FavoriteByIdService byIdService;

    public FavoriteRepository() {
        listApi = RetrofitFactory.createApi(FavoriteApi.class);
        setService = RetrofitFactory.createApi(FavoriteSetService.class);
        byIdService = RetrofitFactory.createApi(FavoriteByIdService.class);
    }

    @Override
    public Observable<ResponseData<FavoriteInfoEntity>> getFavoriteList(int type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        // Page is sent as given, e.g. type 3, page 2 becomes {type "3", page "2"}.
        return listApi.getFavoriteList(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData<EmptyDataEntity>> collect(int type, int action, String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("act", String.valueOf(action));
        params.put("id", ids);
        // action goes under key act and ids under id, e.g. collect(2, 1, "12,15") sends {type "2",
        // act "1", id "12,15"}.
        return setService.getFavoriteSet(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData<EmptyDataEntity>> queryCollectStatus(String id, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", String.valueOf(type));
        // Only one id is sent here, under the same id key that collect uses for its
        // comma-separated list.
        return byIdService.getFavoriteById(RequestSigner.signParams(params));
    }
}
