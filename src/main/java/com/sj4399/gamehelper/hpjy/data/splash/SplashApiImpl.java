/*
 * Fetches splash data by sending RequestSigner's common parameters to SplashService's startup
 * endpoint. The service proxy is built once per instance, and the observable is returned without
 * scheduler changes.
 */
package com.sj4399.gamehelper.hpjy.data.splash;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.SplashService;
import com.sj4399.gamehelper.hpjy.data.model.splash.SplashEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import rx.Observable;

public class SplashApiImpl implements SplashApi {
    private SplashService splashService = RetrofitFactory.createApi(SplashService.class);

    @Override
    public Observable<ResponseData<SplashEntity>> getSplash() {
        return splashService.getStartup(RequestSigner.buildCommonParams());
    }
}
