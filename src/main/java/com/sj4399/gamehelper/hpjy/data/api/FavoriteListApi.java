/*
 * Declares the same favorites GET path and FavoriteInfoEntity reply as FavoriteApi under another
 * method name, so both interfaces build identical requests from identical query maps.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FavoriteListApi {

    @GET("service/user/favoriteGet")
    Observable<ResponseData<FavoriteInfoEntity>> getFavoriteListLegacy(@QueryMap Map<String, String> maps);
}
