/*
 * One video search result: id, title, icon, seconds, publish time, counts, an mp4 string and
 * category fields, all filled by Gson.
 */
package com.sj4399.gamehelper.hpjy.data.model.search;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * @描述: 视频频道搜索出来的结果集.
 */

public class SearchResultEntity implements DisplayItem {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    /**
     * seconds and publishTime stay strings as received, while views, date and reads are longs that
     * default to 0 when absent.
     */
    @SerializedName("seconds")
    public String seconds;

    @SerializedName("publishTime")
    public String publishTime;

    @SerializedName("views")
    public long views;

    @SerializedName("mp4")
    public String mp4;

    @SerializedName("tag")
    public String tag;

    @SerializedName("catName")
    public String catName;

    @SerializedName("catColor")
    public String catColor;

    @SerializedName("date")
    public long date;

    @SerializedName("reads")
    public long reads;

    @SerializedName("url")
    public String url;

    @SerializedName("fid")
    public String fid;

    @SerializedName("pic")
    public String pic;


    /**
     * Only id through tag are printed; catName, catColor, date, reads, url, fid and pic do not
     * appear, and the numeric views is shown between quotes.
     */
    @Override
    public String toString() {
        return "SearchResultEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", seconds='" + seconds + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", views='" + views + '\'' +
                ", mp4='" + mp4 + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

}
