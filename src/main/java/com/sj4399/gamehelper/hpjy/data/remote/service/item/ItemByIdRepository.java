/*
 * Loads one page of video list data by passing page-only parameters from RequestSigner to a
 * VideoListService made by RetrofitFactory, and emits the response still wrapped in ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.item;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.VideoListService;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.model.VideoIndexEntity;

import rx.Observable;

public class ItemByIdRepository implements ItemByIdApi {
    /**
     * Set once in the constructor, so each repository has its own service; being package-private,
     * other classes in this package can also reach it.
     */
    VideoListService api;

    public ItemByIdRepository() {
        this.api = RetrofitFactory.createApi(VideoListService.class);
    }

    @Override
    public Observable<ResponseData<VideoIndexEntity>> loadItemById(int page) {
        // Uses page-only parameters from buildPageParams. The response stays wrapped in
        // ResponseData, with no transformer applied.
        return api.getVideoList(RequestSigner.buildPageParams(page));
    }
}
