/*
 * Reads the fund total as a float from the JSON key "list".
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;

public class FundTotalEntity {
    @SerializedName("list")
    public float total;
}
