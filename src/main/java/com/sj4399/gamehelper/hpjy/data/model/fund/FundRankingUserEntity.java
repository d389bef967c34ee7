/*
 * A page of FundRankingListEntity rows, plus one user's uid, nick, score, rank and sex at the top
 * level.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

public class FundRankingUserEntity extends PagedListEntity<FundRankingListEntity> {

    /**
     * uid and nick start empty, so a response without them leaves "" rather than null.
     */
    @SerializedName("uid")
    public String uid = "";
    @SerializedName("nick")
    public String nick = "";
    @SerializedName("score")
    public String score;
    @SerializedName("rank")
    public String rank;
    @SerializedName("sex")
    public int sex;
}
