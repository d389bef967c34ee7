/*
 * Adds the praising users, read from the key praiseList, to every field DynamicInfoEntity parses.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/***
 * 动态详情获得数据格式，这里把动态内容部分和底部数据合起来
 */

public class DynamicContentEntity extends DynamicInfoEntity {
    @SerializedName("praiseList")
    public List<DynamicUserEntity> praiseEntities;

}
