/*
 * Contract for the sign-in screen: one call reads index info and the other performs the sign-in.
 * Neither takes arguments, and both return typed ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.sign;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.sign.SignIndexInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.sign.UserSignInEntity;

import rx.Observable;

public interface SignSource {

    Observable<ResponseData<SignIndexInfoEntity>> loadSignIndex();

    Observable<ResponseData<UserSignInEntity>> signIn();
}
