/*
 * Declares one GET call to service/video/videolist whose payload binds to VideoIndexEntity, with
 * inputs sent as query parameters.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.VideoIndexEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VideoListService {
    @GET("service/video/videolist")
    Observable<ResponseData<VideoIndexEntity>> getVideoList(@QueryMap Map<String, String> options);
}
