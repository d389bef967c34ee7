/*
 * Carries exchange figures that Gson reads as six integers, three for coins and three for
 * fragments. The Java field names match the JSON keys exactly, so renaming a field without its
 * annotation value keeps the same key.
 */
package com.sj4399.gamehelper.hpjy.data.model.skin;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class SkinExchangeInfoEntity implements DisplayItem {

    /**
     * Each int field here defaults to 0 when its key is absent, so a missing value cannot be told
     * apart from a real zero.
     */
    @SerializedName("exchange_coin_nums")
    public int exchange_coin_nums;

    @SerializedName("exchange_coin_send")
    public int exchange_coin_send;

    @SerializedName("exchange_coin_need")
    public int exchange_coin_need;

    @SerializedName("exchange_fragment_nums")
    public int exchange_fragment_nums;

    @SerializedName("exchange_fragment_send")
    public int exchange_fragment_send;

    @SerializedName("exchange_fragment_need")
    public int exchange_fragment_need;

    @Override
    public String toString() {
        return "SkinExchangeInfoEntity{"
            + "exchange_coin_nums='" + exchange_coin_nums + '\''
            + ", exchange_coin_send='" + exchange_coin_send + '\''
            + ", exchange_coin_need='" + exchange_coin_need + '\''
            + ", exchange_fragment_nums='" + exchange_fragment_nums + '\''
            + ", exchange_fragment_send='" + exchange_fragment_send + '\''
            + ", exchange_fragment_need='" + exchange_fragment_need + '\''
            + '}';
    }
}
