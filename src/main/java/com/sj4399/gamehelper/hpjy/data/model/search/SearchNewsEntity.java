/*
 * Holds one news search result. Unlike the personal and record entities here, it does not
 * implement DisplayItem. reads is a long and date is a String.
 */
package com.sj4399.gamehelper.hpjy.data.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 资讯搜索返回列表数据实体类
 */
public class SearchNewsEntity {

    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;

    @SerializedName("heroId")
    public String heroId;

    @SerializedName("tag")
    public String tag;

    @SerializedName("pic")
    public String pic;

    @SerializedName("date")
    public String date;

    /**
     * Read from the icon_video_author key into a camel-case field name.
     */
    @SerializedName("icon_video_author")
    public String iconVideoAuthor;

    /**
     * A long, so read counts beyond the int range still fit; a missing key gives 0.
     */
    @SerializedName("reads")
    public long reads;

    @SerializedName("url")
    public String url;

    @SerializedName("catName")
    public String catName;

    @SerializedName("catColor")
    public String catColor;

    @SerializedName("fid")
    public String fid;


    /**
     * catName, catColor and fid are left out of the log text, and iconVideoAuthor prints under its
     * JSON key name.
     */
    @Override
    public String toString() {
        return "SearchNewsEntity{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", heroId='" + heroId + '\'' +
                ", tag='" + tag + '\'' +
                ", pic='" + pic + '\'' +
                ", date='" + date + '\'' +
                ", icon_video_author='" + iconVideoAuthor + '\'' +
                ", reads=" + reads +
                ", url='" + url + '\'' +
                '}';
    }

}
