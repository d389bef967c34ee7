/*
 * Declares the contract for loading one page of friend activity comments as a raw ResponseData
 * holding a PagedListEntity; the implementation fixes the request type at 3.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.message.comments;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.comments.DynamicCommentsEntity;

import rx.Observable;

/**
 * 朋友动态
 */
public interface DynamicCommentsApi {

    Observable<ResponseData<PagedListEntity<DynamicCommentsEntity>>> loadDynamicComments(int page); // 加载朋友动态列表，type=3，分页
}
