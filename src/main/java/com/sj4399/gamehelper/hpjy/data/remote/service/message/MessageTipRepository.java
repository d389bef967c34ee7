/*
 * Implements this package's MessageTipApi by forwarding the common request parameters to
 * getMessageTotal on a data-layer service that the constructor creates once. The response
 * Observable is passed through unchanged.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.message;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.model.message.MessageTipIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import rx.Observable;

/**
 * 消息提醒仓库
 */
public class MessageTipRepository implements MessageTipApi {

    /**
     * Fully qualified because it shares its simple name with the interface this class implements.
     */
    private com.sj4399.gamehelper.hpjy.data.api.MessageTipApi messageTipService;

    public MessageTipRepository() {
        messageTipService = RetrofitFactory.createApi(com.sj4399.gamehelper.hpjy.data.api.MessageTipApi.class);
    }

    @Override
    public Observable<ResponseData<MessageTipIndexEntity>> loadMessageTips() {
        return messageTipService.getMessageTotal(RequestSigner.buildCommonParams());
    }
}
