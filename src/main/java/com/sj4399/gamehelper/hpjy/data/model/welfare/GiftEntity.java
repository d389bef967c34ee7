package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A gift of the activity centre; ext is the amount left.
 */
public class GiftEntity implements DisplayItem {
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
