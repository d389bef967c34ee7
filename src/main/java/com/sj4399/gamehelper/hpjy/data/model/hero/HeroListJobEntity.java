/*
 * Gson model of one job group, holding its id and name plus the HeroTagInfoEntity heroes in it,
 * read from the key heros.
 */
package com.sj4399.gamehelper.hpjy.data.model.hero;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// 英雄聚合
public class HeroListJobEntity {
    @SerializedName("id")
    public String jobId;   // 分类id

    @SerializedName("jobName")
    public String jobName; //分类名称

    @SerializedName("heros")
    public List<HeroTagInfoEntity> heroInfos;   // 此分类下包含的英雄

    /**
     * Prints jobId under the label id and jobName under the label title.
     */
    @Override
    public String toString() {
        return "HeroListJobEntity{" +
                "id='" + jobId + '\'' +
                ", title='" + jobName + '\'' +
                ", heroInfos=" + heroInfos +
                '}';
    }

}
