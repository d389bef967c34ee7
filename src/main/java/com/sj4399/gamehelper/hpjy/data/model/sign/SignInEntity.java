/*
 * Models sign-in state read by Gson: a day count kept as a string, a per-day coin schedule under
 * the JSON key "ini", and today's flag under "today". The nested EveryDayCoinsEntity pairs a day
 * number with its coin amount, one per list element.
 */
package com.sj4399.gamehelper.hpjy.data.model.sign;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public class SignInEntity implements DisplayItem {

    @SerializedName("days")
    public String days;

    @SerializedName("ini")
    public List<EveryDayCoinsEntity> everyDayCoinsEntity;

    /**
     * Bound to the key "today" rather than to its Java name; when the key is absent Gson leaves it
     * false.
     */
    @SerializedName("today")
    public boolean isSign;

    @Override
    public String toString() {
        return "SignInEntity{"
            + "days='" + days + '\''
            + ", everyDayCoinsEntityList=" + everyDayCoinsEntity
            + '}';
    }

    public static class EveryDayCoinsEntity implements DisplayItem {

        @SerializedName("day")
        public int day;

        @SerializedName("coins")
        public int coins;

        @Override
        public String toString() {
            return "EveryDayCoinsEntity{"
                + "day=" + day
                + ", coins=" + coins
                + '}';
        }
    }
}
