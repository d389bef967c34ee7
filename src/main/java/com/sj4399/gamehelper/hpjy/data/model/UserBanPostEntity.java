/*
 * Carries a status code and two tip strings; tipExtra is read from the JSON key tip2.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class UserBanPostEntity implements DisplayItem {

    @SerializedName("status")
    public int status;
    @SerializedName("tip")
    public String tip;
    @SerializedName("tip2")
    public String tipExtra;
}
