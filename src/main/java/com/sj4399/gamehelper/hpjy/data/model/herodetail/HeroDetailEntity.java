/*
 * Root of the hero detail response, marked Serializable, that groups an introduction, the skill
 * block and a list of equipment groups.
 */
package com.sj4399.gamehelper.hpjy.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeroDetailEntity implements Serializable {
    @SerializedName("detail")
    public HeroDetailIntroduceEntity introduceEntity;
    @SerializedName("skill")
    public HeroDetailSkillEntity skillEntity;
    @SerializedName("equipment")
    public List<HeroDetailEquipmentGroupEntity> equipmentItemEntity;
}
