/*
 * Gson model of one skin prize. The snake_case keys left_time and get_time map to remainTime and
 * getPrizeTime.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class MySkinPrizeEntity implements DisplayItem {
    @SerializedName(value = "id")
    public int id;

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "hero")
    public String hero;

    @SerializedName(value = "icon")
    public String icon;

    @SerializedName(value = "type")
    public int type;

    // 剩余天数
    @SerializedName(value = "left_time")
    public String remainTime;

    // 中奖状态
    @SerializedName(value = "result")
    public int result;

    @SerializedName(value = "get_time")
    public long getPrizeTime;

    @SerializedName(value = "nums")
    public int nums;
}
