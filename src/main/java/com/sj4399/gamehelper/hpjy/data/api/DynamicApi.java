/*
 * Declares the Retrofit endpoints for dynamics: the paged index, a detail view, posting a dynamic
 * or a comment, and deleting either one. Every method sends its parameters as a query map appended
 * to the URL. Each returns an RxJava Observable that makes the request only when subscribed.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.TopicDynamicEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DynamicApi {

    @GET("service/dynamic/Index")
    Observable<ResponseData<TopicDynamicEntity<PagedListEntity<DynamicInfoEntity>>>> getDynamicIndex(@QueryMap Map<String, String> maps);

    /**
     * Posting puts the query map in the URL and sends the content as a separate request body. The
     * reply is a raw ResponseData, so its payload has no declared type.
     */
    @POST("service/dynamic/Send")
    Observable<ResponseData> sendDynamic(@QueryMap Map<String, String> maps, @Body okhttp3.RequestBody body);

    @GET("service/dynamic/detail")
    Observable<ResponseData<DynamicDetailEntity>> getDynamicDetail(@QueryMap Map<String, String> maps);

    @POST("service/dynamic/CommentSend")
    Observable<ResponseData> sendDynamicComment(@QueryMap Map<String, String> maps, @Body okhttp3.RequestBody body);

    //delete dynamic
    @GET("service/dynamic/DynamicDelete")
    Observable<ResponseData> deleteDynamic(@QueryMap Map<String, String> maps);

    @GET("service/dynamic/CommentDelete")
    Observable<ResponseData> deleteDynamicComment(@QueryMap Map<String, String> maps);
}
