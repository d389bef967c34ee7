/*
 * Models one dynamic post on the personal home page: author fields, text, date, like and comment
 * state, images and mentioned users. Gson fills every field from the response. The image list
 * holds strings and the mention list holds DynamicUserEntity entries, and both stay null when
 * their keys are absent.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicUserEntity;

import java.util.List;

/**
 * @desc 个人中心首页-- 动态
 */

public class PersonalHomePageDynamicEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("uid")
    public String uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("self")
    public boolean self;

    /**
     * identity is a String here, unlike the int identity in PersonalHomePageDetailEntity and
     * PersonalHomePageVisitEntity, so values from these classes need conversion before comparing.
     */
    @SerializedName("identity")
    public String identity;

    @SerializedName("sex")
    public int sex;

    @SerializedName("recommend")
    public boolean recommend;

    @SerializedName("praise")
    public boolean praise;

    @SerializedName("follow")
    public boolean follow;

    @SerializedName("content")
    public String content;

    /**
     * date is a long, while PersonalMessageDetailEntity keeps its date as a String.
     */
    @SerializedName("date")
    public long date;

    @SerializedName("praiseNum")
    public int praiseNum;

    @SerializedName("commentNum")
    public int commentNum;


    /**
     * Read from the img key and null, not empty, when that key is missing.
     */
    @SerializedName("img")
    public List<String> imgList;

    @SerializedName("at")
    public List<DynamicUserEntity> atList;


    @Override
    public String toString() {
        return "PersonalHomePageDynamicEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", self=" + self +
                ", identity='" + identity + '\'' +
                ", sex=" + sex +
                ", recommend=" + recommend +
                ", praise=" + praise +
                ", follow=" + follow +
                ", content='" + content + '\'' +
                ", date=" + date +
                ", praiseNum=" + praiseNum +
                ", commentNum=" + commentNum +
                ", imgList=" + imgList +
                ", atList=" + atList +
                '}';
    }
}
