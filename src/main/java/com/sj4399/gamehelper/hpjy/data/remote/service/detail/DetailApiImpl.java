/*
 * Wraps the Retrofit video detail service: the constructor creates it once, and loadDetail turns
 * the id into a parameter map with RequestSigner and hands it to getVideoDetail.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.detail;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.VideoDetailService;
import com.sj4399.gamehelper.hpjy.data.model.VideoDetailsIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;

import rx.Observable;

/**
 * A video's detail: the video, related videos and its share data (service/video/videodetail).
 */
public class DetailApiImpl implements DetailApi {
    private final VideoDetailService api;

    public DetailApiImpl() {
        api = RetrofitFactory.createApi(VideoDetailService.class);
    }

    @Override
    public Observable<ResponseData<VideoDetailsIndexEntity>> loadDetail(String id) {
        // The ResponseData envelope is passed through unchanged; no transformer unwraps it here,
        // unlike FundRepository.getFundInfo.
        return api.getVideoDetail(RequestSigner.buildIdParams(id));
    }
}
