/*
 * Declares the task GET calls. Both take query parameters only and return an RxJava Observable of
 * ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskIndexInfoEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TaskService {
    @GET("service/activity/TaskList")
    Observable<ResponseData<TaskIndexInfoEntity>> getTaskList(@QueryMap Map<String, String> options);

    /**
     * GetTask binds to MissionRewardEntity, while the list call above binds to
     * TaskIndexInfoEntity, so the two responses are read through different models.
     */
    @GET("service/activity/GetTask")
    Observable<ResponseData<MissionRewardEntity>> getTaskReward(@QueryMap Map<String, String> options);
}
