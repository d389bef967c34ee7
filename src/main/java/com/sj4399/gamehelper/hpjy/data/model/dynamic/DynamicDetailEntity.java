/*
 * Gson model of a dynamic detail response: paged new comments, a plain list of hot comments, and
 * the dynamic's content with its praise list.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

import java.util.List;

/**
 * 动态评论列表实体
 */
public class DynamicDetailEntity {

    @SerializedName("commentNew")
    public PagedListEntity<DynamicCommentEntity> newComments;   // 新的评论列表

    @SerializedName("commentHot")
    public List<DynamicCommentEntity> hotComments;   // 热门的评论列表

    @SerializedName("content")
    public DynamicContentEntity content;
}
