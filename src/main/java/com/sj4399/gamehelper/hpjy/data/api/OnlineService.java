/*
 * Declares one GET call to service/user/Online. It returns raw ResponseData with no payload type
 * bound, and all of its inputs go in the query map.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface OnlineService {
    @GET("service/user/Online")
    Observable<ResponseData> getOnline(@QueryMap Map<String, String> options);
}
