/*
 * Skin fund page data: a login flag, a period number, power values, rank, fund, score, share data,
 * a funrank list of FundRankingListEntity and a status.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;

import java.util.List;

public class FundSkinDataEntity {

    @SerializedName("login")
    public boolean login;
    /**
     * period is read as an int here, while FundSkinIndexEntity reads the same key as a string.
     */
    @SerializedName("period")
    public int period;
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
    @SerializedName("fund")
    public String fund;
    /**
     * score falls back to "0" when the response has no "score" key.
     */
    @SerializedName("score")
    public String score = "0";
    @SerializedName("sharedata")
    public ShareEntity shareData;
    @SerializedName("funrank")
    public List<FundRankingListEntity> funRank;
    @SerializedName("status")
    public String status;

}
