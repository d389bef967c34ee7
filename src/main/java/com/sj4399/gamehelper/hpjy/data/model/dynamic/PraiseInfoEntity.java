/*
 * Gson model of one praise record: the inherited user fields plus when it happened, a follow flag
 * and the level text.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

public class PraiseInfoEntity extends DynamicUserEntity {

    @SerializedName("date")
    public String date;   // 点赞时间

    @SerializedName("follow")
    public boolean follow;   // 是否还关注

    @SerializedName("levelShow")
    public String levelShow;   //等级说明


}
