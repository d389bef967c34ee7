/*
 * Holds two integers read by Gson from the keys "follow" and "money"; either is 0 when its key is
 * absent, and toString prints both.
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class TeamConditionConfirmEntity implements DisplayItem {

    @SerializedName("follow")
    public int follow;

    @SerializedName("money")
    public int money;

    @Override
    public String toString() {
        return "TeamConditionConfirmEntity{"
            + "follow =" + follow + ""
            + ", money =" + money + ""
            + "}";
    }
}
