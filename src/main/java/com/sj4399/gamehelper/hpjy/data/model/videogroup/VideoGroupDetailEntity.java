/*
 * Gson model for a video group's header, with content, icon and title each kept as the raw string
 * from its JSON key.
 */
package com.sj4399.gamehelper.hpjy.data.model.videogroup;

import com.google.gson.annotations.SerializedName;

public class VideoGroupDetailEntity {

    @SerializedName("content")
    public String content;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;

    /**
     * Quotes every field, so a null field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "VideoGroupDetailEntity{" +
                "content='" + content + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
