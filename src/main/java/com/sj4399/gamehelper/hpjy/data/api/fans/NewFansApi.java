/*
 * Contract for fetching one page of a user's new fans, given the uid and the page number.
 */
package com.sj4399.gamehelper.hpjy.data.api.fans;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

import rx.Observable;

public interface NewFansApi {

    Observable<ResponseData<PagedListEntity<NewFansEntity>>> loadNewFans(String uid,int page);
}
