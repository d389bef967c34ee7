/*
 * Holds the two values Gson reads from the nums and nums_now keys, both kept as strings as
 * received.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class EnergyEntity implements DisplayItem {

    @SerializedName("nums")
    public String nums;

    @SerializedName("nums_now")
    public String nums_now;

    /**
     * Only nums appears in the log text; nums_now is left out.
     */
    @Override
    public String toString() {
        return "EnergyEntity{" +
                "nums=" + nums +
                '}';
    }
}
