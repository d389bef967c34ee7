/*
 * Gson model for a gift entry, holding its id, code, title, content and time, all as strings.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;

public class MyGiftEntity {

    @SerializedName("id")
    public String id;
    @SerializedName("code")
    public String code;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("time")
    public String time;

    /**
     * Prints code last, after time, which differs from the field order; a null field shows as
     * 'null' in quotes.
     */
    @Override
    public String toString() {
        return "MyGiftEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
