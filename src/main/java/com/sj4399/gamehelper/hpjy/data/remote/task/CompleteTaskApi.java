/*
 * Contract for two task lookups keyed by an integer type, each returning a CompleteTaskEntity in
 * ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.task;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.CompleteTaskEntity;

import rx.Observable;

public interface CompleteTaskApi {
    Observable<ResponseData<CompleteTaskEntity>> fetchTasks(int type);
    Observable<ResponseData<CompleteTaskEntity>> fetchTaskHistory(int type);
}
