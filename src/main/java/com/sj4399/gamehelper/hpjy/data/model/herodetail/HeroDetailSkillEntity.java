/*
 * Skill section of the hero detail: a list of base skills as guide entries and one addSkill
 * string.
 */
package com.sj4399.gamehelper.hpjy.data.model.herodetail;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public class HeroDetailSkillEntity implements DisplayItem {
    @SerializedName("base_skill")
    public List<HeroDetailGuideEntity> skillItemList;
    @SerializedName("add_skill")
    public String addSkill;
}
