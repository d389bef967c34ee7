/*
 * Pairs the app-facing vote call with the Retrofit interface behind it, which issues a GET to
 * service/vote/setvote with every map entry as a query parameter.
 */
package com.sj4399.gamehelper.hpjy.data.vote;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

import com.sj4399.android.sword.response.ResponseData;

public interface VoteApi {

    interface VoteRetrofitApi {
        @GET("service/vote/setvote")
        Observable<ResponseData> setVote(@QueryMap Map<String, String> params);
    }

    Observable<ResponseData> setVote(String type, String id);
}
