/*
 * Declares a GET call for deleting messages. It returns raw ResponseData, so the payload is not
 * bound to any model type.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MessageDeleteService {
    @GET("service/dynamic/MessageDelete")
    Observable<ResponseData> deleteMessage(@QueryMap Map<String, String> options);
}
