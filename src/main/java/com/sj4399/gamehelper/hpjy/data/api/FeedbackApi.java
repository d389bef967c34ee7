package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FeedbackApi {
    /**
     * The query map goes in the URL and the body is sent separately; the reply carries
     * EmptyDataEntity.
     */
    @POST("service/user/feedback")
    Observable<ResponseData<EmptyDataEntity>> submitFeedback(@QueryMap Map<String, String> maps, @Body okhttp3.RequestBody body);
}
