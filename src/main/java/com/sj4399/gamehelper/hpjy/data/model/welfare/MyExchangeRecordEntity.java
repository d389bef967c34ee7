/*
 * Gson model for one exchange record entry, with an icon, title, coin, time and status.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;

public class MyExchangeRecordEntity {

    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("coin")
    public int coin;
    /**
     * time is a long and status an int, so absent keys leave 0.
     */
    @SerializedName("time")
    public long time;
    @SerializedName("status")
    public int status;
}
