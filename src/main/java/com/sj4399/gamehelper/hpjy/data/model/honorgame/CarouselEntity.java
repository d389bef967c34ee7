package com.sj4399.gamehelper.hpjy.data.model.honorgame;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A carousel item of the game centre: type "1" a picture, "2" a video (mp4).
 */
public class CarouselEntity implements DisplayItem {
    @SerializedName("type")
    public String type;

    @SerializedName("pic")
    public String pic;

    @SerializedName("title")
    public String title;

    @SerializedName("mp4")
    public String mp4;

    @SerializedName("index")
    public String index;
}
