/*
 * Holds the user profile block that Gson reads from the detail key: identity, sex, follow and fan
 * counts, level text and energy values. The numeric and boolean fields are primitives, so a key
 * missing from the JSON leaves 0 or false instead of null, while uid, nick and levelShow stay
 * null.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * @desc 个人中心首页--用户信息
 */

public class PersonalHomePageDetailEntity implements DisplayItem {
    @SerializedName("uid")
    public String uid;

    /**
     * A missing self or follow key reads as false, which cannot be told apart from an explicit
     * false.
     */
    @SerializedName("self")
    public boolean self;

    @SerializedName("follow")
    public boolean follow;

    @SerializedName("nick")
    public String nick;

    /**
     * Kept as an int here, while PersonalHomePageDynamicEntity reads identity as a String.
     */
    @SerializedName("identity")
    public int identity;

    @SerializedName("sex")
    public int sex;

    @SerializedName("followNum")
    public int followNum;

    @SerializedName("fanNum")
    public int fanNum;

    @SerializedName("levelShow")
    public String levelShow;

    /**
     * energy, energyTime and leftTime are ints, so an absent key yields 0 for each.
     */
    @SerializedName("energy")
    public int energy;

    @SerializedName("energyTime")
    public int energyTime;

    @SerializedName("energyFlag")
    public boolean energyFlag;

    @SerializedName("leftTime")
    public int leftTime;



    @Override
    public String toString() {
        return "PersonalHomePageDetailEntity{" +
                "uid='" + uid + '\'' +
                ", self=" + self +
                ", follow=" + follow +
                ", nick='" + nick + '\'' +
                ", identity=" + identity +
                ", sex=" + sex +
                ", followNum=" + followNum +
                ", fanNum=" + fanNum +
                ", levelShow='" + levelShow + '\'' +
                ", energy=" + energy +
                ", energyTime=" + energyTime +
                ", energyFlag=" + energyFlag +
                ", leftTime=" + leftTime +
                '}';
    }
}
