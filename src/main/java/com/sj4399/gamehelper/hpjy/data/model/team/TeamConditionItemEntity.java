/*
 * Holds one condition row read by Gson: levelShow, follow and money, all as strings. Values
 * therefore arrive as text even though TeamConditionConfirmEntity reads the same follow and money
 * keys as ints.
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class TeamConditionItemEntity implements DisplayItem {

    @SerializedName("levelShow")
    public String levelShow;

    @SerializedName("follow")
    public String follow;

    @SerializedName("money")
    public String money;

    @Override
    public String toString() {
        return "TeamConditionItemEntity{"
            + "levelShow = " + levelShow + ""
            + "follow = " + follow + ""
            + "money = " + money + ""
            + "}";
    }
}
