package com.sj4399.gamehelper.hpjy.data.model.message.fans;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A user row of the fans lists and the user search; contains is the searched keyword, set locally.
 */
public class NewFansEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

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

    @SerializedName("follow")
    public boolean follow;

    @SerializedName("contains")
    public String contains;
}
