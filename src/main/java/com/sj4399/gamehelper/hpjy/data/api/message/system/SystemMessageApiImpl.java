/*
 * Loads a page of system messages. A map holding a fixed type of 5 and the page is passed through
 * RequestSigner.signParams, then sent with getSystemMessages on a SystemMessageService built by
 * RetrofitFactory.
 */
package com.sj4399.gamehelper.hpjy.data.api.message.system;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.SystemMessageService;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.system.SystemMessageEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SystemMessageApiImpl implements SystemMessageApi {

    private SystemMessageService service = RetrofitFactory.createApi(SystemMessageService.class);

    @Override
    public Observable<ResponseData<PagedListEntity<SystemMessageEntity>>> loadSystemMessages(int page) {
        Map<String, String> params = new HashMap<String, String>();
        // The type is fixed at 5 rather than taken from the caller, so loadSystemMessages offers
        // paging only.
        params.put("type", String.valueOf(5));
        params.put("page", String.valueOf(page));
        return service.getSystemMessages(RequestSigner.signParams(params));
    }
}
