/*
 * Declares two GET calls to SetTask endpoints under different service paths. Both take all inputs
 * from the query map and bind their payload to CompleteTaskEntity.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.CompleteTaskEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SetTaskService {
    @GET("service/activity/SetTask")
    Observable<ResponseData<CompleteTaskEntity>> setTask(@QueryMap Map<String, String> options);

    /**
     * This call shares setTask's CompleteTaskEntity result but lives under the HeroFund path, so
     * the same result handling fits both.
     */
    @GET("service/HeroFund/SetTask")
    Observable<ResponseData<CompleteTaskEntity>> setHeroFundTask(@QueryMap Map<String, String> options);
}
