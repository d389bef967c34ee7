/*
 * Combines a list of job groups with one page of news items; page, hasNext and list sit flat in
 * this object with the same keys PagedListEntity uses, instead of being nested.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StrategyInfoEntity {
    @SerializedName("heroJob")
    public List<SimpleHeroJobEntity> heroJob;


    @SerializedName("page")
    public int page;

    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("list")
    public List<NewsInfoEntity> list;

    @Override
    public String toString() {
        return "StrategyInfoEntity{" +
                "heroJob=" + heroJob +
                ", page=" + page +
                ", hasNext=" + hasNext +
                ", list=" + list +
                '}';
    }
}
