package com.sj4399.gamehelper.hpjy.data.remote.dynamic.praise;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseWrapperEntity;

import rx.Observable;

/**
 * Praise list paging plus praising a post and praising a comment. Both send their id the same way.
 */
public interface PraiseApi {
    Observable<ResponseData<PraiseWrapperEntity<PagedListEntity<PraiseInfoEntity>>>> fetchPraisers(String dynamicId,
                                                                                                   int page);
    Observable<ResponseData> praisePost(String dynamicId);
    Observable<ResponseData> praiseComment(String commentId);
}
