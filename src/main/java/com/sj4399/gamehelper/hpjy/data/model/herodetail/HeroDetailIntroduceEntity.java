/*
 * Hero introduction data as Gson reads it: an id, a name, four int ratings, three attribute
 * strings, a description, a job list, tips, card, price, diamond and a background.
 */
package com.sj4399.gamehelper.hpjy.data.model.herodetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HeroDetailIntroduceEntity implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("live")
    public int live;
    @SerializedName("hurt")
    public int hurt;
    @SerializedName("skill")
    public int skill;
    @SerializedName("difficulty")
    public int difficulty;
    @SerializedName("attr1")
    public String attr1;
    @SerializedName("attr2")
    public String attr2;
    @SerializedName("attr3")
    public String attr3;
    @SerializedName("content")
    public String content;
    /**
     * job holds several strings, so one hero can list more than one job.
     */
    @SerializedName("job")
    public ArrayList<String> job;
    /**
     * The JSON key is "tip" while the field is named tips.
     */
    @SerializedName("tip")
    public String tips;
    @SerializedName("card")
    public int card;
    @SerializedName("price")
    public int price;
    @SerializedName("diamond")
    public int diamond;
    @SerializedName("background")
    public String background; //英雄的背景

    /**
     * The string stops at job, so tips, card, price, diamond and background are left out.
     */
    @Override
    public String toString() {
        return "HeroDetailIntroduceEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", live=" + live +
                ", hurt=" + hurt +
                ", skill=" + skill +
                ", difficulty=" + difficulty +
                ", attr1='" + attr1 + '\'' +
                ", attr2='" + attr2 + '\'' +
                ", attr3='" + attr3 + '\'' +
                ", content='" + content + '\'' +
                ", job=" + job +
                '}';
    }
}
