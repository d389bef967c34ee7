/*
 * Declares a paged query that takes only a page number and yields the wrapped VideoIndexEntity.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.item;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.VideoIndexEntity;

import rx.Observable;

public interface ItemByIdApi {

    Observable<ResponseData<VideoIndexEntity>> loadItemById(int page);
}
