/*
 * One message or reply entry: author, date, text, identity and level. nickTo and uidTo name the
 * addressed user and stay null when the JSON omits them.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * @desc 个人中心首页--留言实体类 回复留言实体类
 */

public class PersonalMessageDetailEntity implements DisplayItem {

    @SerializedName("id")
    public String id;

    @SerializedName("uid")
    public String uid;

    @SerializedName("nick")
    public String nick;

    /**
     * date is a String here, unlike the long date in PersonalHomePageDynamicEntity.
     */
    @SerializedName("date")
    public String date;

    @SerializedName("content")
    public String content;

    /**
     * identity is an int, so a missing key yields 0.
     */
    @SerializedName("identity")
    public int identity;

    @SerializedName("nickTo")
    public String nickTo;

    @SerializedName("uidTo")
    public String uidTo;

    @SerializedName("levelShow")
    public String levelShow;


    @Override
    public String toString() {
        return "PersonalMessageDetailEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", date='" + date + '\'' +
                ", content='" + content + '\'' +
                ", identity=" + identity +
                ", nickTo='" + nickTo + '\'' +
                ", uidTo='" + uidTo + '\'' +
                ", levelShow='" + levelShow + '\'' +
                '}';
    }
}
