package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.gamehelper.hpjy.data.model.comment.CommentItemEntity;

/**
 * A tap on a comment's reply button: the comment to reply to, its id and its author's nickname.
 */
public class CommentReplyEvent {
    public String targetId;
    public String nickName;
    public CommentItemEntity comment;

    public CommentReplyEvent(String targetId, String nickName, CommentItemEntity comment) {
        this.targetId = targetId;
        this.nickName = nickName;
        this.comment = comment;
    }
}
