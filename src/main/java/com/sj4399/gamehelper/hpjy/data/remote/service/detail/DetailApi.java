/*
 * Declares a lookup that turns one string id into an Observable of the wrapped
 * VideoDetailsIndexEntity.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.detail;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.VideoDetailsIndexEntity;

import rx.Observable;

public interface DetailApi {

    public Observable<ResponseData<VideoDetailsIndexEntity>> loadDetail(String id);
}
