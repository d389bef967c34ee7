/*
 * One visitor entry in the home page visit record: user id, nickname, identity and sex.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * @desc 个人中心首页--访问记录条目
 */

public class PersonalHomePageVisitEntity implements DisplayItem {

    @SerializedName("uid")
    public String uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("identity")
    public int identity;

    @SerializedName("sex")
    public int sex;


    /**
     * identity is an int but is printed between quotes as if it were a string.
     */
    @Override
    public String toString() {
        return "PersonalHomePageVisitEntity{" +
                "uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", identity='" + identity + '\'' +
                ", sex=" + sex +
                '}';
    }
}
