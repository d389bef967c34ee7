/*
 * Holds one integer, read by Gson from the JSON key "nums" into remainNumbers; it stays 0 when the
 * key is absent.
 */
package com.sj4399.gamehelper.hpjy.data.model.skin;

import com.google.gson.annotations.SerializedName;

public class PrizeEntity {
    @SerializedName("nums")
    public int remainNumbers;

    @Override
    public String toString() {
        return "PrizeEntity{"
            + "remainNumbers=" + remainNumbers
            + '}';
    }
}
