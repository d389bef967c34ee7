/*
 * Carries the broadcast lines for the personal home page as plain strings;
 * PersonalHomePageIndexEntity nests it under the broadcast key.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

/**
 * @desc 个人中心首页--广播实体
 */

public class PersonalHomePageBroadcastListEntity implements DisplayItem {


    /**
     * Null when the response has no list key, not an empty list.
     */
    @SerializedName("list")
    public List<String> broadCastList;

    @Override
    public String toString() {
        return "PersonalHomePageBroadEntity{" +
                "broadCastList=" + broadCastList +
                '}';
    }
}
