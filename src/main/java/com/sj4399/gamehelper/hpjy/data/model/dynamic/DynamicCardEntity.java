/*
 * Gson model of a card attached to a dynamic, read through the card key of DynamicInfoEntity.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class DynamicCardEntity implements DisplayItem {

    /**
     * The JSON key id lands in cardId; DynamicFundEntity keeps the same value beside its own
     * inherited id.
     */
    @SerializedName("id")
    public String cardId;   // 卡片id

    @SerializedName("type")
    public int type;   // 卡片类型（1攻略问答 2魔法攻略 3比赛中心 4我的钱包）

    @SerializedName("icon")
    public String icon;   // 图标地址

    @SerializedName("title")
    public String title;   // 标题

    @SerializedName("content")
    public String content;   // 内容

    @SerializedName("status")
    public String status;   // 状态
}
