/*
 * Implements the category query by putting the id under cid and the page under page. It signs the
 * map with RequestSigner.signParams and returns the service's Observable.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.videocategory;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.VideoCategoryService;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.model.videocategory.VideoCategoryEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class VideoCategoryRepository implements VideoCategoryApi {
    private VideoCategoryService api;

    public VideoCategoryRepository() {
        api = RetrofitFactory.createApi(VideoCategoryService.class);
    }


    @Override
    public Observable<ResponseData<VideoCategoryEntity>> loadVideoCategories(String videoId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", videoId);
        // The page is passed through as given, so the caller controls its exact text; unlike the
        // int-based repositories, no conversion happens here.
        params.put("page", page);
        return api.getVideoCategories(RequestSigner.signParams(params));
    }
}
