/*
 * Declares one Retrofit GET for the message total, which sends the query map as URL parameters and
 * reads a single MessageTipIndexEntity instead of a list.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.message.MessageTipIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MessageTipApi {
    @GET("service/dynamic/MessageTotal")
    Observable<ResponseData<MessageTipIndexEntity>> getMessageTotal(@QueryMap Map<String, String> maps);
}
