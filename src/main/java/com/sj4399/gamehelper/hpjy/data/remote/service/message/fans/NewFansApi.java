/*
 * Declares the contract for loading one page of new followers as a raw ResponseData holding a
 * PagedListEntity of NewFansEntity.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.message.fans;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

import rx.Observable;

/**
 * 新增粉丝接口
 */
public interface NewFansApi {

    Observable<ResponseData<PagedListEntity<NewFansEntity>>> loadNewFans(int page);
}
