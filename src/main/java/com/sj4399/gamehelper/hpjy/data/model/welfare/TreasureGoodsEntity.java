package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A treasure draw: coin is the price of one ticket, need the tickets of a full draw, left those not yet taken.
 */
public class TreasureGoodsEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("coin")
    public int coin;

    @SerializedName("need")
    public int need;

    @SerializedName("left")
    public int left;

    @SerializedName("status")
    public int status;

    /** Tickets taken so far: the tickets needed less those left. */
    public int getCurrentQuantity() {
        return need - left;
    }
}
