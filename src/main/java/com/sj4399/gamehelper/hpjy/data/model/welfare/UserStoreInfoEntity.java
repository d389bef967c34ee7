/*
 * Gson fills the counters and texts from their JSON keys and nests the delivery address as an
 * AddressInfoEntity; toString gives a one-line text dump of the scalar fields.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * The logged-in user's store info (service/user/UserInfo, entry "detail"): coins, skin fragments, level, counts and the delivery address.
 */
public class UserStoreInfoEntity implements DisplayItem {
    @SerializedName("coin")
    public int coin;

    @SerializedName("skinFragment")
    public int skinFragment;

    @SerializedName("sex")
    public int sex;

    @SerializedName("qq")
    public String qq;

    @SerializedName("levelShow")
    public String levelShow;

    @SerializedName("levelStatus")
    public String levelStatus;

    @SerializedName("follow")
    public int follow;

    @SerializedName("fan")
    public int fan;

    /**
     * Stays null when the JSON has no address object, so readers must check it before using name
     * or phone.
     */
    @SerializedName("address")
    public AddressInfoEntity address;

    @Override
    public String toString() {
        // Leaves out address, so the printed line holds no name, phone or postal text; a new field
        // appears here only if it is added by hand.
        return "UserStoreInfoEntity{coin=" + coin + ", skinFragment=" + skinFragment + ", sex=" + sex
                + ", qq='" + qq + "', levelShow='" + levelShow + "', levelStatus='" + levelStatus
                + "', follow=" + follow + ", fan=" + fan + "}";
    }
}
