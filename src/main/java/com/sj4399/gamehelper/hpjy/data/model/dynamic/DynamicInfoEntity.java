/*
 * Gson model of one dynamic as parsed from JSON: author fields from DynamicUserEntity, then text,
 * counts, flags, level, media, card, mentions and topics.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;

import java.util.List;

/***
 * 动态详情获得数据格式，这里把动态内容部分和底部数据合起来
 */

public class DynamicInfoEntity extends DynamicUserEntity {

    @SerializedName("id")
    public String id;   // 动态id

    @SerializedName("date")
    public String date;   // 动态发送时间

    @SerializedName("content")
    public String content;   // 动态内容

    /**
     * Counts are kept as Strings, so "12" stays text and needs parsing before arithmetic.
     */
    @SerializedName("praiseNum")
    public String praiseNum;   // 点赞数

    @SerializedName("commentNum")
    public String commentNum;   // 评论数

    @SerializedName("praise")
    public boolean praise;   // 是否已点赞

    @SerializedName("recommend")
    public boolean recommend;   // 是否推荐

    @SerializedName("follow")
    public boolean follow;   // 是否关注

    @SerializedName("levelShow")
    public String levelShow;   //等级说明

    @SerializedName("level")
    public String level;   //等级

    /**
     * img gives plain addresses while imgNew gives typed entries with type, url, icon and title;
     * either list is null when its key is absent.
     */
    @SerializedName("img")
    public List<String> imgList; //图片
    // 图片或视频
    @SerializedName("imgNew")
    public List<DynamicMediaEntity> mediaEntities;
    // 卡片
    @SerializedName("card")
    public DynamicCardEntity cardEntity;
    @SerializedName("at")
    public List<DynamicUserEntity> atEntities;

    @SerializedName("topic_info")
    public List<TopicEntity> topicEntities;


}
