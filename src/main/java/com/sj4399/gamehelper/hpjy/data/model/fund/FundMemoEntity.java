/*
 * Holds one memo entry that Gson parses: a title, the note text and a date, each kept as a string.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;

public class FundMemoEntity {
    @SerializedName("title")
    public String title; //标题
    @SerializedName("memo")
    public String memo; //纪录
    @SerializedName("date")
    public String date; //日期

}
