/*
 * A skin fund ranking row with uid, nick and score, all strings; FundSkinIndexEntity holds a list
 * of these under funrank.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class SkinFundRankEntity implements DisplayItem {

    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("score")
    public String score;

    /**
     * Prints uid, nick and score in that order, each in single quotes.
     */
    @Override
    public String toString() {
        return "SkinFundRankEntity{" +
                "uid='" + uid + '\'' +
                ", nick='" + nick + '\'' +
                ", score='" + score + '\'' +
                '}';
    }
}
