/*
 * Declares one GET call to service/video/GroupList whose payload binds to VideoGroupIndexEntity,
 * with all inputs carried in the query map.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.videogroup.VideoGroupIndexEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VideoGroupService {
    @GET("service/video/GroupList")
    Observable<ResponseData<VideoGroupIndexEntity>> getVideoGroups(@QueryMap Map<String, String> options);
}
