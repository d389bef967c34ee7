/*
 * Declares one Retrofit GET that reads favorites as a single FavoriteInfoEntity. FavoriteListApi
 * declares the same path with the same reply type.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FavoriteApi {
    @GET("service/user/favoriteGet")
    Observable<ResponseData<FavoriteInfoEntity>> getFavoriteList(@QueryMap Map<String, String> maps);
}
