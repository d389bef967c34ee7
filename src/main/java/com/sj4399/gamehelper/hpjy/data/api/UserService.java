/*
 * Declares the user GET calls: syncing user data into UserEntity, setting user data, and reading
 * store info. All inputs are sent as query parameters.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserService {
    @GET("service/user/syncdata")
    Observable<ResponseData<UserEntity>> syncUserData(@QueryMap Map<String,String> options);

    /**
     * setUser returns raw ResponseData, so no payload type is bound.
     */
    @GET("service/user/SetUser")
    Observable<ResponseData> setUser(@QueryMap Map<String, String> options);

    /**
     * The payload binds to a map from string keys to UserStoreInfoEntity values, so callers look
     * entries up by key.
     */
    @GET("service/user/UserInfo")
    Observable<ResponseData<Map<String, UserStoreInfoEntity>>> getUserStoreInfo(@QueryMap Map<String, String> options);
}
