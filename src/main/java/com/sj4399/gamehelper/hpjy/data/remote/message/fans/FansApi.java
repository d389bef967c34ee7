/*
 * Contract for user lists typed as NewFansEntity: a recommendation list that takes no input and a
 * paged keyword search, both wrapped in ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.message.fans;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

import rx.Observable;

public interface FansApi {
    Observable<ResponseData<PagedListEntity<NewFansEntity>>> recommendFans();
    Observable<ResponseData<PagedListEntity<NewFansEntity>>> searchFans(int page, String keyword);
}
