/*
 * Fetches the UserBanPostEntity by sending RequestSigner's common parameters to TalkCheckService's
 * talk check call. The Retrofit Observable is returned unchanged, so callers unwrap ResponseData
 * and decide what to cache.
 */
package com.sj4399.gamehelper.hpjy.data.api.userbanpost;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.TalkCheckService;
import com.sj4399.gamehelper.hpjy.data.model.UserBanPostEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import rx.Observable;

public class UserBanPostApiImpl implements UserBanPostApi {

    TalkCheckService service;

    public UserBanPostApiImpl() {
        service = RetrofitFactory.createApi(TalkCheckService.class);
    }

    @Override
    public Observable<ResponseData<UserBanPostEntity>> getUserBanPost() {
        return service.getTalkCheck(RequestSigner.buildCommonParams());
    }

}
