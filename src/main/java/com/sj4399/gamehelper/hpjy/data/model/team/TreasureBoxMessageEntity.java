/*
 * Holds a single string that Gson reads from the JSON key "msg".
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class TreasureBoxMessageEntity implements DisplayItem {
    @SerializedName("msg")
    public String msg;
}
