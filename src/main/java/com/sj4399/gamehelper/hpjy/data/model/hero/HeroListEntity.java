/*
 * Gson model whose single hero key yields the heroes grouped by job, each group a
 * HeroListJobEntity.
 */
package com.sj4399.gamehelper.hpjy.data.model.hero;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 英雄列表实体
 */
public class HeroListEntity {
    @SerializedName("hero")
    public List<HeroListJobEntity> heroJobList;  //英雄列表（英雄聚合）

    @Override
    public String toString() {
        return "HeroListEntity{" +
                "herojobList=" + heroJobList +
                '}';
    }
}
