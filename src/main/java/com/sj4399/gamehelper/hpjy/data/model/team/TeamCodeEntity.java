/*
 * Holds a team id and an id under "im_id", both strings; TeamDetailEntity extends it and inherits
 * both keys.
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class TeamCodeEntity implements DisplayItem {

    @SerializedName("id")
    public String id;

    @SerializedName("im_id")
    public String imId;

}
