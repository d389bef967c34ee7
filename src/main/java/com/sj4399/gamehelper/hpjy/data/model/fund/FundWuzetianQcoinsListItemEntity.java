/*
 * A list row Gson fills from the "title" and "money" keys, with money parsed as an int.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class FundWuzetianQcoinsListItemEntity implements DisplayItem {
    @SerializedName("title")
    public String title;

    @SerializedName("money")
    public int money;
}
