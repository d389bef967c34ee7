/*
 * Gson model of one friend relation, combining fields parsed from JSON with selection, group and
 * match fields that start at set defaults.
 */
package com.sj4399.gamehelper.hpjy.data.model.contact;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class ContactEntity implements DisplayItem {

    @SerializedName("id")
    public String id;   // 好友关系id

    @SerializedName("uid")
    public String uid;   // 好友的uid

    @SerializedName("nick")
    public String nick;   // 好友昵称

    /**
     * A plain int code, so a missing key reads as 0, the no-certification code.
     */
    @SerializedName("identity")
    public int identity;   // 认证 0无 1个人 2团体 3自媒体达人

    /**
     * A missing key leaves 0, which matches neither listed value.
     */
    @SerializedName("sex")
    public int sex;   // 性别 1男 2女

    @SerializedName("firstLetter")
    public String firstLetter;   // 首字母

    /**
     * The implicit no-arg constructor lets Gson run these initializers, so a JSON object without
     * isCheck, index or contains keeps false, -1 and an empty string.
     */
    @SerializedName("isCheck")
    public boolean isCheck = false;   // 是否选中

    @SerializedName("index")
    public int index = -1;   // 所属分组

    @SerializedName("contains")
    public String contains = ""; // 包含的字符串

    @Override
    public String toString() {
        return "ContactEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", identity=" + identity +
                ", sex=" + sex +
                ", firstLetter='" + firstLetter + '\'' +
                ", isCheck=" + isCheck +
                ", index=" + index +
                ", contains='" + contains + '\'' +
                '}';
    }
}
