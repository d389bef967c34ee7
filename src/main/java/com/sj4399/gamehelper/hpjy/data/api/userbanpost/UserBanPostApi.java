/*
 * Declares one remote call that emits a UserBanPostEntity wrapped in ResponseData as an RxJava
 * Observable.
 */
package com.sj4399.gamehelper.hpjy.data.api.userbanpost;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.UserBanPostEntity;

import rx.Observable;

public interface UserBanPostApi {
    Observable<ResponseData<UserBanPostEntity>> getUserBanPost();

}
