/*
 * Implements the visitor query: the uid and the page, converted to a decimal string, go into a map
 * that RequestSigner.signParams processes before the Retrofit service call.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.visitor;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.VisitorService;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.visitor.VisitorEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 访客列表api实现
 */
public class VisitorRepository implements VisitorApi {
    private VisitorService api;

    public VisitorRepository() {
        // The service is created once per repository instance, so every loadVisitors call on this
        // object reuses it.
        api = RetrofitFactory.createApi(VisitorService.class);
    }

    @Override
    public Observable<ResponseData<PagedListEntity<VisitorEntity>>> loadVisitors(int page, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        return api.getVisitors(RequestSigner.signParams(params));
    }
}
