/*
 * Holds treasure box data as four strings read by Gson; the picture comes from "pic" into the
 * field image, while the other fields keep their key names.
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class TeamTreasureBoxEntity implements DisplayItem {

    @SerializedName("flag")
    public String flag;

    @SerializedName("type")
    public String type;

    @SerializedName("rank")
    public String rank;

    @SerializedName("pic")
    public String image;

}
