/*
 * One prize record row as Gson maps it: a date, a title, an int state and the left time kept as a
 * string.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class PrizeRecordEntity implements DisplayItem {

    @SerializedName("date")
    public String date;
    @SerializedName("title")
    public String title;
    @SerializedName("state")
    public int state;
    @SerializedName("left_time")
    public String leftTime;

    /**
     * All four fields are printed, and state appears without quotes because it is an int, for
     * example state=1.
     */
    @Override
    public String toString() {
        return "PrizeRecordEntity{" +
                "date='" + date + '\'' +
                ", title='" + title + '\'' +
                ", state=" + state +
                ", leftTime='" + leftTime + '\'' +
                '}';
    }
}
