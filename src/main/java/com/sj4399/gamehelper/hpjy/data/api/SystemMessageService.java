/*
 * Declares a GET call that returns a paged list of SystemMessageEntity. It shares the MessageList
 * path with MessageListService, so only the query map tells the server which list to send.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.system.SystemMessageEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SystemMessageService {
    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PagedListEntity<SystemMessageEntity>>> getSystemMessages(@QueryMap Map<String, String> options);
}
