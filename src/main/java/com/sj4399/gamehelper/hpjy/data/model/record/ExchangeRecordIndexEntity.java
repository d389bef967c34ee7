/*
 * One page of exchange records: currentPage, hasNext and the entries, filled by Gson from the
 * response.
 */
package com.sj4399.gamehelper.hpjy.data.model.record;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

/**
 * @desc 个人中心兑换记录 -- 列表
 */

public class ExchangeRecordIndexEntity implements DisplayItem {


    /**
     * Read from the currentPage key, whereas the message and search pages use page.
     */
    @SerializedName("currentPage")
    public int currentPage;

    @SerializedName("hasNext")
    public boolean hasNext;


    /**
     * Null when the list key is missing, and hasNext then reads as false.
     */
    @SerializedName("list")
    public List<ExchangeRecordEntity> list;


    @Override
    public String toString() {
        return "ExchangeRecordIndexEntity{" +
                "currentPage=" + currentPage +
                ", hasNext=" + hasNext +
                ", list=" + list +
                '}';
    }
}
