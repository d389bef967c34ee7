/*
 * Gson model of the basic user fields that the comment, dynamic and praise models inherit, with
 * int codes for certification and sex.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class DynamicUserEntity implements DisplayItem {

    @SerializedName("uid")
    public String uid;   // 用户uid

    @SerializedName("nick")
    public String nick;   // 昵称

    @SerializedName("identity")
    public int identity;   // 认证 0无 1个人 2团体 3自媒体达人

    @SerializedName("sex")
    public int sex;   // 性别 1男 2女

    /**
     * Prints only these four fields, so subclasses that do not override it show none of their own
     * fields.
     */
    @Override
    public String toString() {
        return "DynamicUserEntity{" +
                "uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", identity=" + identity +
                ", sex=" + sex +
                '}';
    }
}
