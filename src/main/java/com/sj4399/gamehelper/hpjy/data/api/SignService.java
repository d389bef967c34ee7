/*
 * Declares the sign-in GET calls: one for the sign list bound to SignIndexInfoEntity, and one for
 * the user sign bound to UserSignInEntity.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.sign.SignIndexInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.sign.UserSignInEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SignService {
    /**
     * Both paths end in a slash, and Retrofit keeps it in the resolved URL, so the query string
     * follows SignList/ and sign/.
     */
    @GET("service/activity/SignList/")
    Observable<ResponseData<SignIndexInfoEntity>> getSignList(@QueryMap Map<String,String> options);

    @GET("service/user/sign/")
    Observable<ResponseData<UserSignInEntity>> getUserSign(@QueryMap Map<String,String> options);

}
