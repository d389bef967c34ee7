/*
 * Implements the dynamic contract with a Retrofit service of the same simple name, built once in
 * the constructor. Reads and deletes pass RequestSigner parameter maps straight to that service.
 * Reply and publish first give their text and picture paths to PicUploadHelper, then flatMap its
 * multipart builder into the upload call.
 */
package com.sj4399.gamehelper.hpjy.data.remote.dynamic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.TopicDynamicEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

public class DynamicApiImpl implements DynamicApi {
    /**
     * Fully qualified because it shares its simple name with the interface this class implements.
     */
    com.sj4399.gamehelper.hpjy.data.api.DynamicApi api;

    public DynamicApiImpl() {
        api = RetrofitFactory.createApi(com.sj4399.gamehelper.hpjy.data.api.DynamicApi.class);
    }

    @Override
    public Observable<ResponseData<TopicDynamicEntity<PagedListEntity<DynamicInfoEntity>>>> fetchDynamicList(int page) {
        return api.getDynamicIndex(RequestSigner.buildPageParams(page));
    }
    @Override
    public Observable<ResponseData> deleteDynamic(String uid) {
        return api.deleteDynamic(RequestSigner.buildIdParams(uid));
    }

    @Override
    public Observable<ResponseData> replyComment(String dynamicId, String commentId, String content, List<String> pics,
                                                 String toUid, String replyId) {
        // The ids go through signParams and are sent apart from the multipart body, which carries
        // only the content text and the pictures.
        Map<String, String> ids = new HashMap<>();
        ids.put("dynamic_id", dynamicId);
        ids.put("comment_id", commentId);

        Map<String, String> contentParams = new HashMap<>();
        contentParams.put("content", content);

        // flatMap takes the helper's builder, builds the request body from it, and then issues the
        // comment request.
        return PicUploadHelper.buildPicParts(contentParams, pics)
                .flatMap(new Func1<MultipartBody.Builder, Observable<ResponseData>>() {
                    @Override
                    public Observable<ResponseData> call(MultipartBody.Builder builder) {
                        return api.sendDynamicComment(RequestSigner.signParams(ids), builder.build());
                    }
                });
    }

    @Override
    public Observable<ResponseData> publishDynamic(String content, List<String> pics, String gamesId,
                                                   final String sourceType, String gameName, String gameIcon,
                                                   String topicId) {
        // at carries gamesId and flag carries sourceType; for example, sourceType "3" with topicId
        // "12" also adds topic_id=12, while any other sourceType leaves topic_id out.
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("at", gamesId);
        params.put("flag", sourceType);
        // The constant comes first, so a null sourceType skips the topic id instead of throwing.
        if ("3".equals(sourceType)) {
            params.put("topic_id", topicId);
        }
        return PicUploadHelper.buildPicParts(params, pics)
                .flatMap(new Func1<MultipartBody.Builder, Observable<ResponseData>>() {
                    @Override
                    public Observable<ResponseData> call(MultipartBody.Builder builder) {
                        // Unlike replyComment, every post field travels in the multipart body, and
                        // the first argument carries only the common parameters.
                        return api.sendDynamic(RequestSigner.buildCommonParams(), builder.build());
                    }
                });
    }

    @Override
    public Observable<ResponseData<DynamicDetailEntity>> searchDynamics(Map<String, String> params) {
        // The caller's map goes straight to signParams, and this class adds no keys of its own.
        return api.getDynamicDetail(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData> deleteComment(String uid) {
        // Uses the same id-only parameter shape as deleteDynamic, sent to the comment delete
        // endpoint.
        return api.deleteDynamicComment(RequestSigner.buildIdParams(uid));
    }
}
