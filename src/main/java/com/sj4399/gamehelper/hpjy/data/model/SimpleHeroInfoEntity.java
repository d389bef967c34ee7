/*
 * Pairs a hero id with a hero name, both kept as strings; SimpleHeroJobEntity holds lists of these
 * under its heros key.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class SimpleHeroInfoEntity {
    @SerializedName("heroId")
    public String heroId;

    @SerializedName("heroName")
    public String heroName;

    @Override
    public String toString() {
        return "SimpleHeroInfoEntity{" +
                "heroId='" + heroId + '\'' +
                ", heroName='" + heroName + '\'' +
                '}';
    }
}
