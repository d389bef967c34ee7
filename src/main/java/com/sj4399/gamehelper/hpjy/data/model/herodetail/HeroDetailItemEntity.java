/*
 * Base class for hero items with a title and an icon, extended by the inscription and summoner
 * skill entities.
 */
package com.sj4399.gamehelper.hpjy.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeroDetailItemEntity implements Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
}
