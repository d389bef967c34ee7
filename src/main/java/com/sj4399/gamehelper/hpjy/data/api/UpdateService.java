/*
 * Declares one GET call to service/update/Getupdate that reads update data into UpdateEntity, with
 * the options map as its only input.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.UpdateEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UpdateService {

    @GET("service/update/Getupdate")
    Observable<ResponseData<UpdateEntity>> getUpdate(@QueryMap Map<String, String> options);

}
