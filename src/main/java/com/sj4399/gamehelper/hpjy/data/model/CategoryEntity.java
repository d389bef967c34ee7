package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A category entry: video categories on the video tab, prize slots of the skin lottery.
 */
public class CategoryEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;
}
