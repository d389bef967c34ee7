package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * The winner of a draw: the lucky code and how many tickets the winner held.
 */
public class TreasureWinnerEntity implements DisplayItem {
    @SerializedName("uid")
    public String uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("code")
    public String code;

    @SerializedName("nums")
    public int nums;
}
