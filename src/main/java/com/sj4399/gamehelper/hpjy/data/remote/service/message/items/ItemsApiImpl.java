/*
 * Builds a map of type and page, passes it through RequestSigner.signParams and calls
 * MessageListService, which is created once in the constructor.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.message.items;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.MessageListService;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * One page of the notices of one type (service/dynamic/MessageList).
 */
public class ItemsApiImpl implements ItemsApi {
    private final MessageListService api;

    public ItemsApiImpl() {
        api = RetrofitFactory.createApi(MessageListService.class);
    }

    @Override
    public Observable<ResponseData> loadItems(int type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        // cast turns each emitted item into a raw ResponseData to match the untyped return type;
        // an item of another class would end the stream with a ClassCastException.
        return api.getMessageList(RequestSigner.signParams(params)).cast(ResponseData.class);
    }
}
