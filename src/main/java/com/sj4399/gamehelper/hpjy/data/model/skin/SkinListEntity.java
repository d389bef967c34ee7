/*
 * Wraps the skin list response: the JSON key "skin" holds a list of SkinHeroJobEntity tabs, each
 * with its own heroes.
 */
package com.sj4399.gamehelper.hpjy.data.model.skin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkinListEntity {
    @SerializedName("skin")
    public List<SkinHeroJobEntity> skinJobList;

    @Override
    public String toString() {
        return "SkinListEntity{"
            + "skinJobList=" + skinJobList
            + '}';
    }
}
