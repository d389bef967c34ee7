/*
 * Declares one GET call to service/user/TalkCheck whose payload binds to UserBanPostEntity, with
 * all inputs supplied by the query map.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.UserBanPostEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TalkCheckService {
    @GET("service/user/TalkCheck")
    Observable<ResponseData<UserBanPostEntity>> getTalkCheck(@QueryMap Map<String, String> options);
}
