/*
 * Bundles a skin detail response read by Gson: a list of SkinEntity items under "skin", a
 * PrizeEntity under "prize", and CategoryEntity entries under "prize_list".
 */
package com.sj4399.gamehelper.hpjy.data.model.skin;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.CategoryEntity;

import java.util.List;

public class SkinDetailEntity {
    @SerializedName("skin")
    public List<SkinEntity> skins;

    @SerializedName("prize")
    public PrizeEntity prize;

    @SerializedName("prize_list")
    public List<CategoryEntity> prizeList;

    @Override
    public String toString() {
        return "SkinDetailEntity{"
            + "skins=" + skins
            + ", prize=" + prize
            + '}';
    }

}
