/*
 * One exchange record in the personal center: an int id, result text, title and two time fields.
 */
package com.sj4399.gamehelper.hpjy.data.model.record;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * @desc 个人中心兑换记录 -- 内容实体
 */

public class ExchangeRecordEntity implements DisplayItem {

    @SerializedName("id")
    public int id;

    @SerializedName("result")
    public String result;

    @SerializedName("title")
    public String title;

    /**
     * get_time is an int while left_time is a String, so the two time values arrive in different
     * forms and need separate handling.
     */
    @SerializedName("get_time")
    public int get_time;

    @SerializedName("left_time")
    public String left_time;

    @Override
    public String toString() {
        return "ExchangeRecordEntity{" +
                "id=" + id +
                ", result='" + result + '\'' +
                ", title='" + title + '\'' +
                ", get_time=" + get_time +
                ", left_time='" + left_time + '\'' +
                '}';
    }
}
