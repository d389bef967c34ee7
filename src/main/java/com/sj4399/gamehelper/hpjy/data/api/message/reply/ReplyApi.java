/*
 * Contract for loading one page of replies; the items are typed as PraiseEntity inside a
 * PagedListEntity wrapped in ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.api.message.reply;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.praise.PraiseEntity;

import rx.Observable;

/**
 * 我的消息模块数据提供者
 */
public interface ReplyApi {

    Observable<ResponseData<PagedListEntity<PraiseEntity>>> loadReplies(int page);
}
