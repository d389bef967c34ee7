/*
 * Gson model of one row in a level description list, with a title plus follow and money values,
 * all read as Strings.
 */
package com.sj4399.gamehelper.hpjy.data.model.dan;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class DanInfoEntity implements DisplayItem {
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "follow")
    public String follow;
    /**
     * Kept as text, so any arithmetic needs a parse first.
     */
    @SerializedName(value = "money")
    public String money;

    @Override
    public String toString() {
        return "DanInfoEntity{" +
                "title='" + title + '\'' +
                ", follow='" + follow + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
