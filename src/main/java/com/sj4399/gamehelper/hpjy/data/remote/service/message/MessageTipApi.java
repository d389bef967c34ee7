/*
 * Declares the contract for loading the message reminder counts as an Observable of the raw
 * ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.message;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.message.MessageTipIndexEntity;

import rx.Observable;

/**
 * 消息提醒接口
 */
public interface MessageTipApi {

    Observable<ResponseData<MessageTipIndexEntity>> loadMessageTips(); // 加载消息提醒的各项数字
}
