/*
 * A related-video entry parsed by Gson in which every value, including seconds and views, is kept
 * as a string.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class VideoRelatedEntity implements DisplayItem {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("seconds")
    public String seconds;
    @SerializedName("publishTime")
    public String publishTime;
    /**
     * A string here, while VideosEntity and VieoDetailEntity declare views as long.
     */
    @SerializedName("views")
    public String views;
    @SerializedName("mp4")
    public String mp4;
    @SerializedName("author")
    public String author;

    /**
     * Prints every field except author.
     */
    @Override
    public String toString() {
        return "VideoRelatedEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", seconds='" + seconds + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", views='" + views + '\'' +
                ", mp4='" + mp4 + '\'' +
                '}';
    }
}
