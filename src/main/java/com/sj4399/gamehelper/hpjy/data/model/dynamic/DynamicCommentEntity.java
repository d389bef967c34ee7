/*
 * Gson model of one comment on a dynamic, inheriting uid, nick, identity and sex from
 * DynamicUserEntity and adding its own comment fields.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicCommentEntity extends DynamicUserEntity {

    /**
     * Gson rejects a class hierarchy that declares two fields with the same JSON name, so no field
     * here may reuse uid, nick, identity or sex.
     */
    @SerializedName("id")
    public String id;   // 评论id

    @SerializedName("date")
    public String date;   // 评论时间

    @SerializedName("content")
    public String content;   // 评论内容

    @SerializedName("uidTo")
    public String uidTo;   // 回复人uid

    @SerializedName("nickTo")
    public String nickTo;   // 回复人nick

    @SerializedName("levelShow")
    public String levelShow;  //等级

    @SerializedName("praiseNum")
    public String praiseNum;   // 点赞数

    @SerializedName("praise")
    public boolean praise;   // 是否已点赞

    /**
     * Plain addresses come from img and typed media from imgNew; either stays null when its key is
     * missing.
     */
    @SerializedName("img")
    public List<String> imgList; //图片

    // 图片或视频
    @SerializedName("imgNew")
    public List<DynamicMediaEntity> mediaEntities;

    @SerializedName(value = "self")
    public boolean self;  // 是否是自己

}
