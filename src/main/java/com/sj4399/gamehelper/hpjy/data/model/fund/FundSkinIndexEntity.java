/*
 * Skin fund home page model that Gson fills from one JSON object and that is typed as a
 * DisplayItem. Most values, including period, power and rank, are kept as strings. funrank maps to
 * a list of SkinFundRankEntity, and qq holds a group number.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

/**
 * 皮肤基金首页实体
 */
public class FundSkinIndexEntity implements DisplayItem {
    @SerializedName("login")
    public boolean login;
    @SerializedName("period")
    public String period;
    @SerializedName("icon")
    public String icon;
    @SerializedName("maxpower")
    public String maxpower;
    @SerializedName("curpower")
    public String curpower;
    @SerializedName("rank")
    public String rank;
    @SerializedName("content")
    public String content;
    /**
     * Holds SkinFundRankEntity rows, unlike FundSkinDataEntity, whose funrank key maps to
     * FundRankingListEntity.
     */
    @SerializedName("funrank")
    public List<SkinFundRankEntity> funrankList;
    @SerializedName("status")
    public String status;
    @SerializedName("qq")
    public String qq;

    /**
     * Prints every field, and the list appears through its own toString, which gives each
     * SkinFundRankEntity's uid, nick and score.
     */
    @Override
    public String toString() {
        return "FundSkinIndexEntity{" +
                "login=" + login +
                ", period='" + period + '\'' +
                ", icon='" + icon + '\'' +
                ", maxpower='" + maxpower + '\'' +
                ", curpower='" + curpower + '\'' +
                ", rank='" + rank + '\'' +
                ", content='" + content + '\'' +
                ", funrankList=" + funrankList +
                ", status='" + status + '\'' +
                ", qq='" + qq + '\'' +
                '}';
    }
}
