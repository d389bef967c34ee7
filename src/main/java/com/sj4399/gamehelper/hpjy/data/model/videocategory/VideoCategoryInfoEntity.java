/*
 * Gson fills each public field from the JSON key named in its annotation; every value arrives as a
 * String, counts and length included, so anything numeric must be parsed before use.
 */
package com.sj4399.gamehelper.hpjy.data.model.videocategory;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A video of a category list; seconds is its length.
 */
public class VideoCategoryInfoEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("views")
    public String views;

    @SerializedName("publishTime")
    public String publishTime;

    @SerializedName("seconds")
    public String seconds;
}
