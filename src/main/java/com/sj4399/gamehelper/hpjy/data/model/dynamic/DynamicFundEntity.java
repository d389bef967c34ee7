/*
 * Constructor-built item that places a card's fields next to the dynamic id, mirroring
 * DynamicCardEntity field for field but without Gson annotations.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

public class DynamicFundEntity extends DynamicIdEntity {
    /**
     * Separate from the inherited id, which receives the constructor's first argument.
     */
    public String cardId;     //卡片id
    public int type;    //卡片类型（1攻略问答 2魔法攻略 3比赛中心 4我的钱包）
    public String icon;   // 图标地址
    public String title;   // 标题
    public String content;   // 内容
    public String status;   // 状态

    public DynamicFundEntity(String id, String cardId, int type, String icon, String title, String content, String status) {
        super(id);
        this.cardId = cardId;
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.status = status;
    }
}
