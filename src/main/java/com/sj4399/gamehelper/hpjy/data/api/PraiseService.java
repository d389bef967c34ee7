/*
 * Declares the praise calls: one fetches a praise list, and two act on content or comments. All
 * inputs are sent as query parameters.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseWrapperEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PraiseService {
    /**
     * The list payload is nested: ResponseData holds a PraiseWrapperEntity, which holds a
     * PagedListEntity of PraiseInfoEntity.
     */
    @GET("service/dynamic/PraiseContentList")
    Observable<ResponseData<PraiseWrapperEntity<PagedListEntity<PraiseInfoEntity>>>> getPraiseContentList(@QueryMap Map<String, String> options);

    /**
     * getPraiseContent and getPraiseComment both return raw ResponseData, so neither binds a
     * payload type.
     */
    @GET("service/dynamic/PraiseContent")
    Observable<ResponseData> getPraiseContent(@QueryMap Map<String, String> options);

    @GET("service/dynamic/PraiseComment")
    Observable<ResponseData> getPraiseComment(@QueryMap Map<String, String> options);
}
