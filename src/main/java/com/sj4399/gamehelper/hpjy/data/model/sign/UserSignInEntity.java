/*
 * Holds the reply to a sign-in as two strings parsed by Gson, the value under the key "get" and
 * the day count under "days"; neither is converted to a number here.
 */
package com.sj4399.gamehelper.hpjy.data.model.sign;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class UserSignInEntity implements DisplayItem {
    @SerializedName("get")
    public String get;

    @SerializedName("days")
    public String days;

    @Override
    public String toString() {
        return "UserSignInEntity{"
            + "get='" + get + '\''
            + ", days='" + days + '\''
            + '}';
    }
}
