package com.sj4399.gamehelper.hpjy.data.model.honorgame;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * What a share shows: title, text, picture and the link.
 */
public class ShareEntity implements DisplayItem {
    @SerializedName("title")
    public String shareTitle;

    @SerializedName("content")
    public String shareContent;

    @SerializedName("pic")
    public String sharePic;

    @SerializedName("url")
    public String shareUrl;
}
