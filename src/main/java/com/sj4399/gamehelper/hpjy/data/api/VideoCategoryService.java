/*
 * Declares one GET call for video categories bound to VideoCategoryEntity. The trailing slash is
 * kept in the resolved URL, so the query string follows it.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.videocategory.VideoCategoryEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VideoCategoryService {
    @GET("service/video/VideoCategoryList/")
    Observable<ResponseData<VideoCategoryEntity>> getVideoCategories(@QueryMap Map<String,String> options);
}
