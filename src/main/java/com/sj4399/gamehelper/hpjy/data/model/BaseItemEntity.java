/*
 * Holds the id, title, type and url JSON fields that Gson fills. NavItemEntity and
 * SliderItemEntity extend it, and toString prints all four fields.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class BaseItemEntity implements DisplayItem {
    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "type")
    public int type;

    @SerializedName(value = "url")
    public String url;

    @Override
    public String toString() {
        return "BaseItemEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                '}';
    }
}
