/*
 * Constructor-built item carrying a dynamic id plus the same three footer values DynamicInfoEntity
 * parses; both counts stay Strings as received.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

/**
 * 动态底部：点赞数、评论数、是否已点赞
 */

public class DynamicBottomEntity extends DynamicIdEntity {
    public String praiseNum;

    public String commentNum;

    public boolean praise;

    public DynamicBottomEntity(String id, String praiseNum, String commentNum, boolean praise) {
        super(id);
        this.praiseNum = praiseNum;
        this.commentNum = commentNum;
        this.praise = praise;
    }
}
