/*
 * Carries one carousel entry read by Gson: an id, title, picture and url, each bound by
 * @SerializedName to its JSON key. A key missing from the response leaves the matching field null.
 */
package com.sj4399.gamehelper.hpjy.data.model.sign;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class CarouselEntity implements DisplayItem {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("pic")
    public String pic;

    @SerializedName("url")
    public String url;

    @Override
    public String toString() {
        return "CarouselEntity{"
            + "id='" + id + '\''
            + ", title='" + title + '\''
            + ", pic='" + pic + '\''
            + ", url='" + url + '\''
            + '}';
    }
}
