package com.sj4399.gamehelper.hpjy.data.model.topic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A topic: title in the topic lists, name ("#title#") in a post and in the feed strip.
 */
public class TopicEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String iconUrl;

    @SerializedName("joinCount")
    public String joinCount;

    @SerializedName("hotValue")
    public String hotValue;
}
