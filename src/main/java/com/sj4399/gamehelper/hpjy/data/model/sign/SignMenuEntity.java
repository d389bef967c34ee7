/*
 * Describes one menu entry read by Gson, with id, title, icon and url strings bound to JSON keys
 * of the same names.
 */
package com.sj4399.gamehelper.hpjy.data.model.sign;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class SignMenuEntity implements DisplayItem {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("url")
    public String url;

    /**
     * Read from "task_tip"; Gson leaves it false when the key is missing, and toString does not
     * print it.
     */
    @SerializedName("task_tip")
    public boolean taskTip;

    @Override
    public String toString() {
        return "SignMenuEntity{"
            + "id='" + id + '\''
            + ", title='" + title + '\''
            + ", icon='" + icon + '\''
            + ", url='" + url + '\''
            + '}';
    }
}
