/*
 * Holds splash content read by Gson: id, title, icon and url strings plus a whole-number seconds
 * value, each taken from the JSON key named in its annotation.
 */
package com.sj4399.gamehelper.hpjy.data.model.splash;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class SplashEntity implements DisplayItem {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    /**
     * An int, so a missing "seconds" key yields 0.
     */
    @SerializedName("seconds")
    public int seconds;
    @SerializedName("url")
    public String url;

    @Override
    public String toString() {
        return "SplashEntity{"
            + "id='" + id + '\''
            + ", title='" + title + '\''
            + ", icon='" + icon + '\''
            + ", seconds=" + seconds
            + ", url='" + url + '\''
            + '}';
    }
}
