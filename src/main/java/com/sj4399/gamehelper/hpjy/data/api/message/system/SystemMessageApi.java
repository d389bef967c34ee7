/*
 * Contract for loading one page of system messages, given only the page number, as a
 * PagedListEntity of SystemMessageEntity wrapped in ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.api.message.system;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.system.SystemMessageEntity;

import rx.Observable;

/**
 * 我的消息模块数据提供者 《系统消息》
 */
public interface SystemMessageApi {

    Observable<ResponseData<PagedListEntity<SystemMessageEntity>>> loadSystemMessages(int page);
}
