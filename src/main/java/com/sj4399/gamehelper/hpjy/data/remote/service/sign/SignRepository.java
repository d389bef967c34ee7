/*
 * Serves the sign-in feature: loadSignIndex fetches index info and signIn submits a sign-in. Both
 * send only RequestSigner.buildCommonParams to SignService and return its Observable unchanged.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.sign;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.sign.SignIndexInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.sign.UserSignInEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.SignService;

import rx.Observable;

public class SignRepository implements SignSource {
    private SignService api;

    public SignRepository() {
        api = RetrofitFactory.createApi(SignService.class);
    }

    @Override
    public Observable<ResponseData<SignIndexInfoEntity>> loadSignIndex() {
        return api.getSignList(RequestSigner.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<UserSignInEntity>> signIn() {
        // No per-call arguments are added here. The whole parameter map is built the same way as
        // in loadSignIndex.
        return api.getUserSign(RequestSigner.buildCommonParams());
    }
}
