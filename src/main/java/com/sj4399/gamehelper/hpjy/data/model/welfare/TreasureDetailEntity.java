/*
 * Combines one treasure item's detail, its list of code strings and the TreasureWinnerEntity under
 * lucky.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TreasureDetailEntity {
    @SerializedName("detail")
    public TreasureGoodsEntity detail;

    @SerializedName("code")
    public List<String> code;
    @SerializedName("lucky")
    public TreasureWinnerEntity lucky;
}
