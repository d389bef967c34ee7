/*
 * Loads a page of replies through MessageListService.getMessageList. It sends a fixed type of 1
 * plus the caller's page, after the map passes through RequestSigner.signParams.
 */
package com.sj4399.gamehelper.hpjy.data.api.message.reply;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.MessageListService;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.praise.PraiseEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ReplyApiImpl implements ReplyApi {

    private MessageListService service = RetrofitFactory.createApi(MessageListService.class);

    @Override
    public Observable<ResponseData<PagedListEntity<PraiseEntity>>> loadReplies(int page) {
        Map<String, String> params = new HashMap<String, String>();
        // The type is hard-coded, so callers can choose only the page; changing this value changes
        // the request sent to getMessageList.
        params.put("type", String.valueOf(1));
        params.put("page", String.valueOf(page));
        return service.getMessageList(RequestSigner.signParams(params));
    }
}
