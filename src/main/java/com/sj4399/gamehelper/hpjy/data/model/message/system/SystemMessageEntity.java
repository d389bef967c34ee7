/*
 * Gson fills a system notice from the annotated keys; type tells a plain notice from an answer to
 * feedback.
 */
package com.sj4399.gamehelper.hpjy.data.model.message.system;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A system notice (message type 5): type 1 a notice, type 2 the answer to my feedback.
 */
public class SystemMessageEntity implements DisplayItem {
    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("level1")
    public String level1;

    @SerializedName("img")
    public String img;

    @SerializedName("date")
    public long date;

    @SerializedName("content")
    public String content;

    /**
     * Unlike the other notices, reply here holds text rather than a boolean flag.
     */
    @SerializedName("reply")
    public String reply;

    @SerializedName("url")
    public String url;
}
