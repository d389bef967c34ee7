/*
 * One named equipment set for a hero: an item list, an inscription list and a summoner skill.
 * Every type it holds is Serializable, so the whole group can be serialized along with its parent.
 */
package com.sj4399.gamehelper.hpjy.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeroDetailEquipmentGroupEntity implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("equipment")
    public List<HeroDetailEquipmentItemEntity> equipment;

    @SerializedName("inscription")
    public List<HeroDetailInscriptionEntity> inscription;
    @SerializedName("summon_skill")
    public HeroDetailSummonSkillEntity summonSkill;

    /**
     * A single equipment item with an icon, a title, lists of attribute and skill text, and an int
     * price.
     */
    public static class HeroDetailEquipmentItemEntity implements Serializable {
        @SerializedName("icon")
        public String icon;
        @SerializedName("title")
        public String title;
        @SerializedName("attr")
        public List<String> attr;
        @SerializedName("skill")
        public List<String> skill;
        @SerializedName("price")
        public int price;
    }
}
