/*
 * Maps the JSON key time to the string banTime.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamMemberBanTimeEntity implements DisplayItem {
    @SerializedName(value = "time")
    public String banTime;
}
