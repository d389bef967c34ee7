/*
 * Declares the two submit actions a comment screen can trigger: posting a new comment and replying
 * to an existing one.
 */
package com.sj4399.gamehelper.hpjy.app.ui.comment;

import com.sj4399.gamehelper.hpjy.data.model.comment.CommentItemEntity;

public interface CommentActions {
	/**
	 * 评论 根据targetId
	 *
	 * @param content 评论内容
	 */
	void onCommentSubmit(String content);

	void onReplySubmit(String content, String commentId, CommentItemEntity entity);
}
