/*
 * Contract for loading a follow list one page at a time for a given uid. MyFollowRepository
 * implements it over the network.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.personal;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;

import rx.Observable;

public interface MyFollowSource {
    Observable<ResponseData<PagedListEntity<MyFollowEntity>>> loadMyFollowPage(int pageNum, String uid);
}
