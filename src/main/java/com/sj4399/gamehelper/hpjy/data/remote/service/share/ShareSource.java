/*
 * Contract for loading share information. It takes no arguments and returns a ShareEntity wrapped
 * in ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.share;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;

import rx.Observable;

public interface ShareSource {
    Observable<ResponseData<ShareEntity>> loadShareInfo();
}
