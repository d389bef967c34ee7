/*
 * Gson fills the four String parts from JSON, or code builds one with the constructor.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * Where prizes are sent: name, phone, QQ and postal address.
 */
public class AddressInfoEntity implements DisplayItem {
    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("qq")
    public String qq;

    @SerializedName("address")
    public String address;

    /**
     * Arguments come as name, qq, phone, address, not in field order, so a caller that swaps qq
     * and phone stores each under the other's key.
     */
    public AddressInfoEntity(String name, String qq, String phone, String address) {
        this.name = name;
        this.qq = qq;
        this.phone = phone;
        this.address = address;
    }
}
