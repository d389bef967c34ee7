/*
 * One video entry, used as the item type of the videos page in VideoIndexEntity; views is parsed
 * as a long and the other values as strings.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class VideosEntity implements DisplayItem {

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
     * Declared long, so the value must fit a long; the related-video model reads the same key into
     * a string.
     */
    @SerializedName("views")
    public long views;
    @SerializedName("mp4")
    public String mp4;

    @Override
    public String toString() {
        return "VideosEntity{" +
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
