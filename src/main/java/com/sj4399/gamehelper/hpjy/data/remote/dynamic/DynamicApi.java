/*
 * Contract for the dynamic feed: paging it, deleting entries and comments, replying with optional
 * pictures, publishing with optional pictures, and querying detail through a caller-built
 * parameter map. Each call returns an Observable of ResponseData, typed where the response carries
 * data.
 */
package com.sj4399.gamehelper.hpjy.data.remote.dynamic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.TopicDynamicEntity;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface DynamicApi {
    Observable<ResponseData<TopicDynamicEntity<PagedListEntity<DynamicInfoEntity>>>> fetchDynamicList(int page);
    Observable<ResponseData> deleteDynamic(String uid);
    Observable<ResponseData> replyComment(String dynamicId, String commentId, String content, List<String> pics,
                                          String toUid, String replyId);
    /**
     * The implementation adds topicId to the request only when sourceType is "3"; other source
     * types leave it out.
     */
    Observable<ResponseData> publishDynamic(String content, List<String> pics, String gamesId, String sourceType,
                                            String gameName, String gameIcon, String topicId);
    Observable<ResponseData<DynamicDetailEntity>> searchDynamics(Map<String, String> params);
    Observable<ResponseData> deleteComment(String uid);
}
