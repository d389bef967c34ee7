/*
 * One job group with an id, a job name and the SimpleHeroInfoEntity list read from the heros key.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SimpleHeroJobEntity {
    @SerializedName("id")
    public String id;

    @SerializedName("jobName")
    public String jobName;

    @Expose
    public String extraLabel;

    @SerializedName("heros")
    public List<SimpleHeroInfoEntity> heros;

    @Override
    public String toString() {
        return "SimpleHeroJobEntity{" +
                "id='" + id + '\'' +
                ", title='" + jobName + '\'' +
                ", heroInfos=" + heros +
                '}';
    }
}
