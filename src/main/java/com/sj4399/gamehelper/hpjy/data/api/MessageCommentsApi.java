package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.comments.DynamicCommentsEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Description 评论消息列表的请求
 */

public interface MessageCommentsApi {

    /**
     * Uses the same MessageList path as the leave-message, mention and fan APIs. The request
     * differs only by its query map, and the reply is read as paged DynamicCommentsEntity items.
     */
    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PagedListEntity<DynamicCommentsEntity>>> getMessageComments(@QueryMap Map<String, String> maps);
}
