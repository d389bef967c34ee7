/*
 * Declares one GET call to service/words/openset that returns raw ResponseData, with no payload
 * type bound.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface WordsOpenSetService {
    @GET("service/words/openset")
    Observable<ResponseData> getWordsOpenSet(@QueryMap Map<String, String> options);
}
