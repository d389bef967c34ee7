/*
 * Declares one call that fetches the startup splash data as an Observable of ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.splash;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.splash.SplashEntity;

import rx.Observable;

public interface SplashApi {
    Observable<ResponseData<SplashEntity>> getSplash();
}
