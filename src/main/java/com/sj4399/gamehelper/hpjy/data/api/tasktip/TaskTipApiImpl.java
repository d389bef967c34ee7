/*
 * Fetches the task tip by sending RequestSigner's common parameters to a Retrofit-created
 * TaskTipService. The service's Observable is returned as is, with no unwrapping or error mapping.
 */
package com.sj4399.gamehelper.hpjy.data.api.tasktip;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.TaskTipService;
import com.sj4399.gamehelper.hpjy.data.model.TaskTipEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import rx.Observable;

public class TaskTipApiImpl implements TaskTipApi {
    private TaskTipService service;

    public TaskTipApiImpl() {
        // The proxy is built once here and reused by every getTaskTip call.
        service = RetrofitFactory.createApi(TaskTipService.class);
    }

    @Override
    public Observable<ResponseData<TaskTipEntity>> getTaskTip() {
        return service.getTaskTip(RequestSigner.buildCommonParams());
    }
}
