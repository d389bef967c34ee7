/*
 * Declares the topic remote calls: a paged topic list, a paged keyword search, a name lookup typed
 * as EmptyDataEntity, and a page of dynamics for one topic id. Each call returns an RxJava
 * Observable of the server's ResponseData, which subscribers must check themselves.
 */
package com.sj4399.gamehelper.hpjy.data.api.topic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.TopicDynamicEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicHotListEntity;

import rx.Observable;

public interface TopicApi {
    Observable<ResponseData<PagedListEntity<TopicEntity>>> getTopicPage(int page);

    Observable<ResponseData<PagedListEntity<TopicEntity>>> searchTopics(int page, String key);

    Observable<ResponseData<EmptyDataEntity>> getNameInfo(String name);

    Observable<ResponseData<TopicDynamicEntity<TopicHotListEntity<DynamicInfoEntity>>>> getDynamicPage(int page, String topicId);
}
