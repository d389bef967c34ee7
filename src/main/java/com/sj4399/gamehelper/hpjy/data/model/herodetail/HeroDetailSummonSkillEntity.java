/*
 * Summoner skill that adds one attribute string to the title and icon it inherits.
 */
package com.sj4399.gamehelper.hpjy.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

public class HeroDetailSummonSkillEntity extends HeroDetailItemEntity {

    @SerializedName("attr")
    public String attr;
}
