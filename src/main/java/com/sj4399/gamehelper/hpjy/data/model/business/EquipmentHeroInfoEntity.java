/*
 * Hero model whose job key holds a list of strings, unlike HeroEntity's single string.
 */
package com.sj4399.gamehelper.hpjy.data.model.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EquipmentHeroInfoEntity extends BaseHeroEntity {

    /**
     * 英雄职业
     */
    @SerializedName("job")
    public List<String> job;
}
