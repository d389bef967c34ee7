/*
 * Constructor-built item bundling a card's type, id, title, body and icon with the text a user
 * adds when sharing it.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class ShareCardEntity implements DisplayItem {
    public String type;     // 卡片类型
    public String cardId;   // 卡片id
    public String cardTitle;  // 卡片头部标题
    public String cardContent;   // 卡片内容
    public String cardIcon;   // 卡片小图标
    public String content;        // 动态分享内容

    /**
     * All six parameters are Strings, so order matters: each one is assigned to the field in the
     * same position.
     */
    public ShareCardEntity(String type, String cardId, String cardTitle, String cardContent, String cardIcon, String content) {
        this.type = type;
        this.cardId = cardId;
        this.cardTitle = cardTitle;
        this.cardContent = cardContent;
        this.cardIcon = cardIcon;
        this.content = content;
    }
}
