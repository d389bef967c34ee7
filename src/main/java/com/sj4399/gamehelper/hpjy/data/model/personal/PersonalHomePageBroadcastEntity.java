/*
 * Wraps one broadcast text that Gson reads from the JSON key aa into broadCastText, which stays
 * null when that key is absent.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class PersonalHomePageBroadcastEntity implements DisplayItem {

    @SerializedName("aa")
    public String broadCastText;

    /**
     * The log label spells the class as PersonalHomePageBroadCastEntity, so search logs for that
     * spelling.
     */
    @Override
    public String toString() {
        return "PersonalHomePageBroadCastEntity{" +
                "broadCastText=" + broadCastText +
                '}';
    }
}
