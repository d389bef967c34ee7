/*
 * Declares the video category query. Both the category id and the page arrive as strings, and the
 * result comes back wrapped.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.videocategory;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.videocategory.VideoCategoryEntity;

import rx.Observable;

/**
 * 视频分类页请求api
 */
public interface VideoCategoryApi {

    Observable<ResponseData<VideoCategoryEntity>> loadVideoCategories(String videoId, String page);
}
