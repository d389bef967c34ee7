/*
 * Declares one GET call to service/activity/TaskTip whose payload binds to TaskTipEntity, with all
 * inputs sent as query parameters.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.TaskTipEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TaskTipService {
    @GET("service/activity/TaskTip")
    Observable<ResponseData<TaskTipEntity>> getTaskTip(@QueryMap Map<String, String> options);
}
