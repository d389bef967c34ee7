/*
 * Declares the dynamic-topic GET calls: topic detail, a topic index, topic search and a filter
 * call. Each sends its options map as query parameters and returns an RxJava Observable of
 * ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.TopicDynamicEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicHotListEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TopicService {

    /**
     * The detail payload nests three levels: TopicDynamicEntity wraps a TopicHotListEntity whose
     * elements are DynamicInfoEntity.
     */
    @GET("service/dynamictopic/detail")
    Observable<ResponseData<TopicDynamicEntity<TopicHotListEntity<DynamicInfoEntity>>>> getTopicDetail(@QueryMap Map<String, String> options);

    /**
     * Index and search both return PagedListEntity of TopicEntity, so the same list handling fits
     * either result.
     */
    @GET("service/dynamictopic/index")
    Observable<ResponseData<PagedListEntity<TopicEntity>>> getTopicIndex(@QueryMap Map<String, String> options);

    @GET("service/dynamictopic/search")
    Observable<ResponseData<PagedListEntity<TopicEntity>>> searchTopics(@QueryMap Map<String, String> options);

    /**
     * The filter call binds its payload to EmptyDataEntity rather than to a topic model.
     */
    @GET("service/dynamictopic/filter")
    Observable<ResponseData<EmptyDataEntity>> getTopicFilter(@QueryMap Map<String, String> options);

}
