/*
 * Pairs a URL with a number read from the last_update key.
 */
package com.sj4399.gamehelper.hpjy.data.model.business;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class ConfigEntity implements DisplayItem {

    @SerializedName("url")
    public String url;

    /**
     * Parsed as a long; a missing key leaves it 0.
     */
    @SerializedName("last_update")
    public long lastUpdate;

    @Override
    public String toString() {
        return "ConfigEntity{" +
                "url='" + url + '\'' +
                ", lastUpdate=" + lastUpdate +
                '}';
    }
}
