/*
 * Contract for loading one page of mentions, returned as a PagedListEntity of MentionsEntity
 * wrapped in ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.api.message.mentions;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.mentions.MentionsEntity;

import rx.Observable;

/**
 * 艾特数据层接口
 */
public interface MentionsApi {

    Observable<ResponseData<PagedListEntity<MentionsEntity>>> loadMentions(int page);
}
