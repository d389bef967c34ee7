/*
 * Fetches share information without any caller arguments. AppShareService.getAppShare receives
 * only RequestSigner.buildCommonParams, and its Observable is returned unchanged.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.share;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.AppShareService;

import rx.Observable;

public class ShareRepository implements ShareSource {
    AppShareService api;

    public ShareRepository() {
        api = RetrofitFactory.createApi(AppShareService.class);
    }

    @Override
    public Observable<ResponseData<ShareEntity>> loadShareInfo() {
        // Nothing is stored here, so each call asks the API for a new Observable.
        return api.getAppShare(RequestSigner.buildCommonParams());
    }

}
