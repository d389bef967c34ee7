package com.sj4399.gamehelper.hpjy.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

/**
 * Shared title and icon for inscription and summon skill entries.
 */
public class HeroDetailItemEntity {

    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
}
