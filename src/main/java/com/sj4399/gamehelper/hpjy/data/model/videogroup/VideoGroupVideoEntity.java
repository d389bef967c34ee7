/*
 * Gson model for one video in a group, with an id, title, icon, seconds, publish time, views and
 * an mp4 value, each read from the matching JSON key.
 */
package com.sj4399.gamehelper.hpjy.data.model.videogroup;

import com.google.gson.annotations.SerializedName;

public class VideoGroupVideoEntity {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    /**
     * Every field here is a String, so seconds, publishTime and views arrive as sent; a caller
     * needing a number must parse them and handle null or non-numeric text.
     */
    @SerializedName("seconds")
    public String seconds;
    @SerializedName("publishTime")
    public String publishTime;
    @SerializedName("views")
    public String views;
    @SerializedName("mp4")
    public String mp4;

    @Override
    public String toString() {
        return "VideoGroupVideoEntity{" +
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
