/*
 * Adds an icon and four integer ratings to BaseBusinessEntity; HeroEntity and
 * EquipmentHeroInfoEntity build on it.
 */
package com.sj4399.gamehelper.hpjy.data.model.business;

import com.google.gson.annotations.SerializedName;

public class BaseHeroEntity extends BaseBusinessEntity {
    @SerializedName("icon")
    public String icon;
    /**
     * 生存
     */
    @SerializedName("live")
    public int live;
    /**
     * 伤害
     */
    @SerializedName("hurt")
    public int hurt;
    /**
     * 技能
     */
    @SerializedName("skill")
    public int skill;

    /**
     * 难度
     */
    @SerializedName("difficulty")
    public int difficulty;
}
