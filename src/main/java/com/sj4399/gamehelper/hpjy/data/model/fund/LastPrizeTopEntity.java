/*
 * Top prize block with flag, content and type strings, plus a nested FundShareEntity for sharing.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class LastPrizeTopEntity implements DisplayItem {

    @SerializedName("flag")
    public String flag;
    @SerializedName("content")
    public String content;
    @SerializedName("type")
    public String type;
    @SerializedName("share")
    public FundShareEntity shareEntity;

    /**
     * Only flag and content appear in this string; type and share are omitted.
     */
    @Override
    public String toString() {
        return "PrizeEntity{" +
                "flag='" + flag + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
