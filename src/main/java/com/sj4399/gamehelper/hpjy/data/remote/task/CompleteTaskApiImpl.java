/*
 * Implements the task contract with a Retrofit SetTaskService built once in the constructor; both
 * methods sign the same one-entry type map and differ only in their endpoint.
 */
package com.sj4399.gamehelper.hpjy.data.remote.task;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.CompleteTaskEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.SetTaskService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CompleteTaskApiImpl implements CompleteTaskApi {
    private SetTaskService api;

    public CompleteTaskApiImpl() {
        api = RetrofitFactory.createApi(SetTaskService.class);
    }

    @Override
    public Observable<ResponseData<CompleteTaskEntity>> fetchTasks(int type) {
        Map<String, String> params = new HashMap<>();
        // The type is sent as decimal text, so type 2 becomes type=2.
        params.put("type", String.valueOf(type));
        return api.setTask(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData<CompleteTaskEntity>> fetchTaskHistory(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // fetchTaskHistory calls setHeroFundTask, so the same type value reaches a different
        // endpoint than in fetchTasks.
        return api.setHeroFundTask(RequestSigner.signParams(params));
    }
}
