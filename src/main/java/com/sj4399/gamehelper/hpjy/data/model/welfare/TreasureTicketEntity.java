/*
 * One ticket entry; status, type and nums are ints that stay 0 when absent, while title, icon and
 * id stay strings.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;

public class TreasureTicketEntity {

    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public int status;
    @SerializedName("type")
    public int type;
    @SerializedName("nums")
    public int nums;
}
