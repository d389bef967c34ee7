/*
 * Holds only the integer coin field, which is 0 when absent.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class MissionRewardEntity implements DisplayItem {
    @SerializedName(value = "coin")
    public int coin;
}
