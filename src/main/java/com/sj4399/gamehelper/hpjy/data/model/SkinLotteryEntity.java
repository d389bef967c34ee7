/*
 * Gson model of one skin lottery result. The snake_case prize keys map to camelCase fields.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class SkinLotteryEntity implements DisplayItem {

    /**
     * This is a string here, while MySkinPrizeEntity reads its nums as an int.
     */
    @SerializedName(value = "nums")
    public String nums;

    @SerializedName(value = "type")
    public int type;

    @SerializedName(value = "prize_id")
    public String prizeId;

    @SerializedName(value = "prize_name")
    public String prizeName;

    @SerializedName(value = "prize_icon")
    public String prizeIcon;

    @SerializedName(value = "prize_expire")
    public String prizeExpire;

    @SerializedName(value = "id")
    public String id;

    /**
     * An int that is 0 when the key is absent.
     */
    @SerializedName(value = "result")
    public int result;
}
