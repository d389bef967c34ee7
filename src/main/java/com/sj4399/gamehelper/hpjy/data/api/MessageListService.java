/*
 * Declares a GET call that returns a paged list of PraiseEntity. SystemMessageService calls the
 * same service/dynamic/MessageList path with a different element type, so only the query
 * parameters can tell the two requests apart.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.praise.PraiseEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MessageListService {
    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PagedListEntity<PraiseEntity>>> getMessageList(@QueryMap Map<String, String> options);
}
