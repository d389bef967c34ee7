/*
 * One row of a fund ranking list as Gson reads it; rank and score arrive as strings, sex as an int
 * and follow as a boolean.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class FundRankingListEntity implements DisplayItem {
    @SerializedName("rank")
    public String ranking;
    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick = "";
    @SerializedName("score")
    public String integral;
    @SerializedName("sex")
    public int sex;
    @SerializedName("follow")
    public boolean follow;
}
