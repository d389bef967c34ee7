/*
 * Full record of one video, held in the detail field of VideoDetailsIndexEntity. Beyond the
 * list-entry fields it adds description, author and fid.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class VieoDetailEntity implements DisplayItem {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("icon")
    public String icon;
    @SerializedName("publishTime")
    public String publishTime;
    /**
     * Numeric count, matching VideosEntity rather than the string form in VideoRelatedEntity.
     */
    @SerializedName("views")
    public long views;
    @SerializedName("author")
    public String author;
    @SerializedName("mp4")
    public String mp4;
    @SerializedName("fid")
    public String fid;
    @SerializedName("seconds")
    public String seconds;

    /**
     * Leaves fid and seconds out of the printed form.
     */
    @Override
    public String toString() {
        return "VieoDetailEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", views='" + views + '\'' +
                ", author='" + author + '\'' +
                ", mp4='" + mp4 + '\'' +
                '}';
    }
}
