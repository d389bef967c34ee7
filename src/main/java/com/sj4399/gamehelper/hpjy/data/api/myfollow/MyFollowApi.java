/*
 * Contract for loading one page of the accounts that a given uid follows, wrapped in ResponseData
 * and PagedListEntity.
 */
package com.sj4399.gamehelper.hpjy.data.api.myfollow;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;

import rx.Observable;

public interface MyFollowApi {

    Observable<ResponseData<PagedListEntity<MyFollowEntity>>> loadMyFollows(String uid, int page);
}
