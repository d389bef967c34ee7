/*
 * Declares one remote call that emits a TaskTipEntity wrapped in ResponseData as an RxJava
 * Observable.
 */
package com.sj4399.gamehelper.hpjy.data.api.tasktip;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.TaskTipEntity;

import rx.Observable;

public interface TaskTipApi {
    Observable<ResponseData<TaskTipEntity>> getTaskTip();
}
