/*
 * Groups heroes under one tab: Gson reads the tab title from "tab" and the SkinHeroEntity list
 * from "list".
 */
package com.sj4399.gamehelper.hpjy.data.model.skin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkinHeroJobEntity {

    @SerializedName("tab")
    public String tabTitle;

    @SerializedName("list")
    public List<SkinHeroEntity> heroes;

    @Override
    public String toString() {
        return "SkinHeroJobEntity{"
            + ", title='" + tabTitle + '\''
            + ", heros=" + heroes
            + '}';
    }
}
