/*
 * Implements the topic calls on top of a Retrofit-built TopicService. Each method puts its
 * arguments into a string map and passes it through RequestSigner. Most use signParams, but the
 * plain list uses buildPageParams. The service Observable is returned without further mapping, so
 * the ResponseData wrapper reaches the caller untouched.
 */
package com.sj4399.gamehelper.hpjy.data.api.topic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.TopicService;
import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.TopicDynamicEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicHotListEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TopicApiImpl implements TopicApi {
    /**
     * Set once in the constructor and shared by all four calls.
     */
    TopicService service;

    public TopicApiImpl() {
        service = RetrofitFactory.createApi(TopicService.class);
    }

    @Override
    public Observable<ResponseData<TopicDynamicEntity<TopicHotListEntity<DynamicInfoEntity>>>> getDynamicPage(int page, String topicId) {
        Map<String, String> params = new HashMap<String, String>();
        // Topic id and page are sent together. For example, page 3 of topic "42" becomes id="42"
        // and page="3" before signing.
        params.put("id", topicId);
        params.put("page", String.valueOf(page));
        return service.getTopicDetail(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData<PagedListEntity<TopicEntity>>> getTopicPage(int page) {
        // The plain list needs only a page, so RequestSigner builds the whole parameter map. No
        // keys are added here.
        return service.getTopicIndex(RequestSigner.buildPageParams(page));
    }

    @Override
    public Observable<ResponseData<PagedListEntity<TopicEntity>>> searchTopics(int page, String key) {
        Map<String, String> params = new HashMap<>();
        // Keyword and page are both sent as strings, with the page number converted by
        // String.valueOf.
        params.put("keyword", key);
        params.put("page", String.valueOf(page));
        return service.searchTopics(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData<EmptyDataEntity>> getNameInfo(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // The name lookup goes to the topic filter endpoint. Its response is typed as
        // EmptyDataEntity, so callers read only the status fields of ResponseData.
        return service.getTopicFilter(RequestSigner.signParams(params));
    }
}
