package com.sj4399.gamehelper.hpjy.data.model.myfollow;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A user row of the follow list and of the energy record list (content, date).
 */
public class MyFollowEntity implements DisplayItem {
    @SerializedName("uid")
    public String uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("identity")
    public int identity;

    @SerializedName("sex")
    public int sex;

    @SerializedName("levelShow")
    public String levelShow;

    @SerializedName("date")
    public String date;

    @SerializedName("content")
    public String content;

    @SerializedName("follow")
    public boolean follow;

    @SerializedName("energy")
    public boolean energy;
}
