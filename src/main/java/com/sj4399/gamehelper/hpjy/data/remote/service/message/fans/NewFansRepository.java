/*
 * Implements NewFansApi by building a type and page map, passing it through
 * RequestSigner.signParams and calling getFansMessages on a MessageFansApi service that the
 * constructor creates. The service's Observable is returned unchanged.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.message.fans;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.MessageFansApi;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 新增粉丝仓库
 */
public class NewFansRepository implements NewFansApi {

    private MessageFansApi fansService;

    public NewFansRepository() {
        fansService = RetrofitFactory.createApi(MessageFansApi.class);
    }

    @Override
    public Observable<ResponseData<PagedListEntity<NewFansEntity>>> loadNewFans(int page) {
        Map<String, String> params = new HashMap<>();
        // The type is fixed at 2 and sent as the string "2"; the page is passed through as given,
        // with no range check.
        params.put("type", String.valueOf(2));
        params.put("page", String.valueOf(page));
        return fansService.getFansMessages(RequestSigner.signParams(params));
    }
}
