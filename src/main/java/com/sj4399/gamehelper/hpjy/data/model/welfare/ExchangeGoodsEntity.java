package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A goods item of the store: price in coins (need) and stock (left).
 */
public class ExchangeGoodsEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("need")
    public int need;

    @SerializedName("left")
    public int left;
}
