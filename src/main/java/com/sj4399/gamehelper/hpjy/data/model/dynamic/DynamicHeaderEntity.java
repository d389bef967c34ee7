/*
 * Constructor-built header item for a dynamic, carrying author identity, recommend and follow
 * flags, text, time, level and topics next to the dynamic id.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;

import java.util.List;

public class DynamicHeaderEntity extends DynamicIdEntity {

    public String uid;   // 用户id

    public String nick;   // 用户昵称

    public int sex;   // 性别（1男 2女）

    public int identity;   // 认证（0无 1个人 2团体 3自媒体达人）

    public boolean recommend;   // 是否推荐

    public boolean follow;  // 是否关注

    public String content;  // 简介

    public String date; // 时间

    public String levelShow; //等级说明

    public String level; // 等级

    /**
     * Same element type that DynamicInfoEntity reads from the key topic_info.
     */
    public List<TopicEntity> topicEntities;


    /**
     * Arguments are assigned in parameter order; id, uid, nick, content and date are all Strings,
     * so swapping them compiles but fills the wrong fields.
     */
    public DynamicHeaderEntity(String id, String uid, String nick, int sex, int identity, boolean recommend, boolean follow, String content, String date, String levelShow, String level
            , List<TopicEntity> topicEntities) {
        super(id);
        this.uid = uid;
        this.nick = nick;
        this.sex = sex;
        this.identity = identity;
        this.recommend = recommend;
        this.follow = follow;
        this.content = content;
        this.date = date;
        this.levelShow = levelShow;
        this.level = level;
        this.topicEntities = topicEntities;
    }


}
