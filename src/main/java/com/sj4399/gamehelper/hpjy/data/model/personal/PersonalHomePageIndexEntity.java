/*
 * Top-level result for the personal home page. Gson maps the detail, broadcast, corps, visit and
 * dynamic keys into their nested entities in one pass. Each nested field is null when its key is
 * missing.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;

/**
 * @desc 个人中心首页
 */

public class PersonalHomePageIndexEntity implements DisplayItem {

    @SerializedName("detail")
    public PersonalHomePageDetailEntity detail;

    @SerializedName("broadcast")
    public PersonalHomePageBroadcastListEntity broadCastEntity;

    @SerializedName("corps")
    public PersonalHomePageCorpsEntity corpsEntity;

    @SerializedName("visit")
    public PersonalHomePageVisitIndexEntity visit;

    /**
     * Posts in this block are parsed as DynamicInfoEntity inside a PagedListEntity, not as
     * PersonalHomePageDynamicEntity.
     */
    @SerializedName("dynamic")
    public PagedListEntity<DynamicInfoEntity> dynamic;

    /**
     * Calls each nested toString, so the output shows their own labels, or null for a missing
     * block.
     */
    @Override
    public String toString() {
        return "PersonalHomePageIndexEntity{" +
                "detail=" + detail +
                ", broadCastEntity=" + broadCastEntity +
                ", corpsEntity=" + corpsEntity +
                ", visit=" + visit +
                ", dynamic=" + dynamic +
                '}';
    }
}
