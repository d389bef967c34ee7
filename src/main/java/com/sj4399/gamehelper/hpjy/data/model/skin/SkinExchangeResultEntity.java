package com.sj4399.gamehelper.hpjy.data.model.skin;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * The skin won by an exchange; its id is the record the QQ number is bound to.
 */
public class SkinExchangeResultEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;
}
