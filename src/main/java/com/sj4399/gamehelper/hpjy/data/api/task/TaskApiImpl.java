/*
 * Implements the task calls on top of a Retrofit-built TaskService. Each method builds a string
 * parameter map through RequestSigner and passes it to the matching service method. It returns
 * that Observable without mapping, so success checks are left to subscribers.
 */
package com.sj4399.gamehelper.hpjy.data.api.task;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.TaskService;
import com.sj4399.gamehelper.hpjy.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskIndexInfoEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TaskApiImpl implements TaskApi {
    private TaskService service;

    public TaskApiImpl() {
        // The service proxy is created once per instance and reused by both calls.
        service = RetrofitFactory.createApi(TaskService.class);
    }

    @Override
    public Observable<ResponseData<TaskIndexInfoEntity>> getTaskIndexInfo() {
        // The index request carries only the common parameters and adds no task-specific fields.
        Map<String, String> params = RequestSigner.buildCommonParams();
        return service.getTaskList(params);
    }

    @Override
    public Observable<ResponseData<MissionRewardEntity>> getMissionReward(int type) {
        // The type is sent as a decimal string, so 2 becomes "2". The map given to the service is
        // the one returned by signParams, not this raw map.
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        return service.getTaskReward(RequestSigner.signParams(params));
    }
}
