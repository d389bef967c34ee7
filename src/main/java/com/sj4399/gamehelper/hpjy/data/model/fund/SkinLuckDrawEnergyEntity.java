/*
 * Energy counts for the skin luck draw, num and numGet, both parsed as strings rather than
 * numbers.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class SkinLuckDrawEnergyEntity implements DisplayItem {

    @SerializedName("num")
    public String num;
    @SerializedName("numGet")
    public String numGet;

    /**
     * Shows both counts in quotes, for example num='3', numGet='1'.
     */
    @Override
    public String toString() {
        return "SkinLuckDrawEnergyEntity{" +
                "num='" + num + '\'' +
                ", numGet='" + numGet + '\'' +
                '}';
    }
}
