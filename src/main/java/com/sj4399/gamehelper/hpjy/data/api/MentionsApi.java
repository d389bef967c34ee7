/*
 * Declares one Retrofit GET on the MessageList path that reads paged MentionsEntity items. The
 * path matches other message APIs, so only the query map can set what is requested.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.mentions.MentionsEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MentionsApi {

    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PagedListEntity<MentionsEntity>>> getMentions(@QueryMap Map<String, String> maps);

}
