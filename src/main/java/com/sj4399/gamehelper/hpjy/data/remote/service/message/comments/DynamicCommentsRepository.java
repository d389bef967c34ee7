/*
 * Implements DynamicCommentsApi by building a type and page map, passing it through
 * RequestSigner.signParams and calling getMessageComments on a MessageCommentsApi service that the
 * constructor creates. The Observable comes back unchanged.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.message.comments;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.MessageCommentsApi;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.comments.DynamicCommentsEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 朋友评论仓库
 */

public class DynamicCommentsRepository implements DynamicCommentsApi {

    private MessageCommentsApi commentsService;

    public DynamicCommentsRepository() {
        commentsService = RetrofitFactory.createApi(MessageCommentsApi.class);
    }

    @Override
    public Observable<ResponseData<PagedListEntity<DynamicCommentsEntity>>> loadDynamicComments(int page) {
        Map<String, String> params = new HashMap<>();
        // The type is fixed at 3 and sent as the string "3"; NewFansRepository sends 2 to its own
        // service.
        params.put("type", String.valueOf(3));
        // The page is not checked and is sent as its decimal string, e.g. 1 becomes "1".
        params.put("page", String.valueOf(page));
        return commentsService.getMessageComments(RequestSigner.signParams(params));
    }
}
