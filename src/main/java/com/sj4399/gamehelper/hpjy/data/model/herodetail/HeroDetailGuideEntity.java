/*
 * A titled entry with an icon and content text; HeroDetailSkillEntity uses a list of these for its
 * base skills.
 */
package com.sj4399.gamehelper.hpjy.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeroDetailGuideEntity implements Serializable {
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
}
