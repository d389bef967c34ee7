/*
 * Declares the task calls, each returning an RxJava Observable of the server's ResponseData
 * wrapper for task index info or a mission reward.
 */
package com.sj4399.gamehelper.hpjy.data.api.task;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskIndexInfoEntity;

import rx.Observable;

public interface TaskApi {
    Observable<ResponseData<TaskIndexInfoEntity>> getTaskIndexInfo();

    Observable<ResponseData<MissionRewardEntity>> getMissionReward(int type);

}
