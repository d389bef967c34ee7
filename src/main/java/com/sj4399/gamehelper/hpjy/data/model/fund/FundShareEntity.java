/*
 * Share payload parsed by Gson, typed as a DisplayItem: body text plus a card title, card icon and
 * card content.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class FundShareEntity implements DisplayItem{

    @SerializedName("content")
    public String content;
    @SerializedName("card_title")
    public String cardTitle;
    @SerializedName("card_icon")
    public String cardIcon;
    @SerializedName("card_content")
    public String cardContent;

    /**
     * Lists all four fields in declaration order, each in single quotes, so a missing value prints
     * as 'null'.
     */
    @Override
    public String toString() {
        return "FundShareEntity{" +
                "content='" + content + '\'' +
                ", cardTitle='" + cardTitle + '\'' +
                ", cardIcon='" + cardIcon + '\'' +
                ", cardContent='" + cardContent + '\'' +
                '}';
    }
}
