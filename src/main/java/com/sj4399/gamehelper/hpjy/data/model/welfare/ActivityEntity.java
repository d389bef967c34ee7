/*
 * Holds one activity as the server sends it: Gson fills each field from the JSON key in its
 * annotation, a missing status stays 0 and missing texts stay null.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * An activity of the activity centre; ext is its time text.
 */
public class ActivityEntity implements DisplayItem {
    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("content")
    public String content;

    @SerializedName("ext")
    public String ext;

    @SerializedName("status")
    public int status;

    @SerializedName("url")
    public String url;
}
