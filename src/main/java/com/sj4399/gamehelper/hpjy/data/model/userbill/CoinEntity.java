package com.sj4399.gamehelper.hpjy.data.model.userbill;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * One coin income or expense: what for, when (seconds) and how many coins.
 */
public class CoinEntity implements DisplayItem {
    @SerializedName("title")
    public String title;

    @SerializedName("time")
    public String time;

    @SerializedName("coin")
    public int coin;
}
