package com.sj4399.gamehelper.hpjy.data.remote.service.comment;

import com.sj4399.gamehelper.hpjy.data.model.comment.CommentListEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentResultEntity;

import rx.Observable;

/**
 * In CommentRepository, loadComments needs a numeric, empty or "null" topicId. Empty and "null"
 * load id 0.
 */
public interface CommentDataSource {

    /**
     * 发表评论
     *
     * @param topicId 文章id
     * @param content 评论信息
     */
    Observable<CommentResultEntity> sendComment(String topicId, String content);

    /**
     * 回复评论
     *
     * @param topicId   文章id
     * @param content   评论信息
     * @param commentId 评论id
     */
    Observable<CommentResultEntity> sendReply(String topicId, String content, String commentId);

    /**
     * 获取评论列表
     *
     * @param topicId 文章id
     * @param page    页码
     */
    Observable<CommentListEntity> loadComments(String topicId, int page);
}
