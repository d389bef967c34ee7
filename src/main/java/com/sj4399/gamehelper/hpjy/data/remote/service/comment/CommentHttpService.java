/*
 * Retrofit interface for the comment host. One GET fetches a static per-topic page script, and two
 * form-encoded POSTs share one endpoint and differ only in the fields the caller puts in the map.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.comment;

import java.util.Map;

import com.sj4399.gamehelper.hpjy.data.model.comment.CommentListEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentResultEntity;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface CommentHttpService {

    /**
     * The caller derives fidPath from fid, so page 2 of topic 123456 in bucket 3456 resolves to
     * hpjyzs/3456/123456_2_js.html.
     */
    @GET("hpjyzs/{fidPath}/{fid}_{page}_js.html")
    Observable<CommentListEntity> loadCommentPage(@Path("fidPath") long fidPath, @Path("fid") String fid, @Path("page") int page);

    @FormUrlEncoded
    @POST("comment_ajax_app.php")
    Observable<CommentResultEntity> postComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("comment_ajax_app.php")
    Observable<CommentResultEntity> postReply(@FieldMap Map<String, String> params);
}
