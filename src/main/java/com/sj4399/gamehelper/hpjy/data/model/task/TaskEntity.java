/*
 * Describes one task read by Gson: its title, its icon, an integer type and status, and a score
 * kept as a string.
 */
package com.sj4399.gamehelper.hpjy.data.model.task;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class TaskEntity implements DisplayItem {

    @SerializedName("title")
    public String title;

    /**
     * The meanings of type and status values are not defined here; both default to 0 when absent.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("status")
    public int status;

    /**
     * Kept as a string, so any arithmetic needs parsing first.
     */
    @SerializedName("score")
    public String score;

    @SerializedName("icon")
    public String icon;

    @Override
    public String toString() {
        return "TaskEntity{"
            + "title='" + title + '\''
            + ", type=" + type
            + ", status=" + status
            + ", icon='" + icon + '\''
            + '}';
    }
}
