/*
 * Declares one GET call to service/video/videodetail that reads a video's details into
 * VideoDetailsIndexEntity from the query parameters.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.VideoDetailsIndexEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VideoDetailService {
    @GET("service/video/videodetail")
    Observable<ResponseData<VideoDetailsIndexEntity>> getVideoDetail(@QueryMap Map<String, String> options);

}
