/*
 * Gson model for a comment list response, holding a total count plus the list of comment items.
 */
package com.sj4399.gamehelper.hpjy.data.model.comment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentListEntity {

    @SerializedName("num")
    public int num;   // 评论总数

    /**
     * The Java name differs from its JSON key content, which toString also uses as the label.
     */
    @SerializedName("content")
    public List<CommentItemEntity> comments;   // 评论数据

    @Override
    public String toString() {
        return "CommentListEntity{" +
                "num=" + num +
                ", content=" + comments +
                '}';
    }
}
