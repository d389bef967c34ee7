package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A past treasure draw: its winner and the draw time (seconds).
 */
public class PastTreasureGoodsEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("winUser")
    public String winUser;

    @SerializedName("time")
    public long time;
}
