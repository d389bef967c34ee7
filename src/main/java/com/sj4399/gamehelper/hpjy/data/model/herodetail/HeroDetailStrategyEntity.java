/*
 * One strategy article or video entry for a hero: id, int type, title, icon, date, author, read
 * count, seconds, url and fid.
 */
package com.sj4399.gamehelper.hpjy.data.model.herodetail;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class HeroDetailStrategyEntity implements DisplayItem {
    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("date")
    public String date;
    /**
     * The author comes from the JSON key icon_video_author, and toString labels it with that same
     * key.
     */
    @SerializedName("icon_video_author")
    public String author;
    @SerializedName("reads")
    public int reads;
    @SerializedName("seconds")
    public String seconds;
    @SerializedName("url")
    public String url;
    @SerializedName("fid")
    public String fid;

    /**
     * fid is not printed, while every other field is.
     */
    @Override
    public String toString() {
        return "HeroDetailStrategyEntity{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", date='" + date + '\'' +
                ", icon_video_author='" + author + '\'' +
                ", reads=" + reads +
                ", seconds='" + seconds + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
