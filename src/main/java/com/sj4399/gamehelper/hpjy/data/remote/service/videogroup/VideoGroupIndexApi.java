package com.sj4399.gamehelper.hpjy.data.remote.service.videogroup;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.videogroup.VideoGroupIndexEntity;

import rx.Observable;

/**
 * 视频分类api
 */
public interface VideoGroupIndexApi {

    /**
     * 获取视频分类
     *
     * @param type 类型
     * @param page 页码
     */
    Observable<ResponseData<VideoGroupIndexEntity>> loadVideoGroupIndex(int type, int page);
}
