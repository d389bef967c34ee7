/*
 * Holds share content that Gson parses from a JSON object: link, icon, description and title each
 * come from the key named in their @SerializedName annotation, so renaming a Java field does not
 * change which JSON key it reads.
 */
package com.sj4399.gamehelper.hpjy.data.model.share;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class ShareInfoEntity implements DisplayItem {

    @SerializedName("link")
    public String link;

    @SerializedName("icon")
    public String icon;

    @SerializedName("desc")
    public String desc;

    @SerializedName("title")
    public String title;

    @Override
    public String toString() {
        return "ShareInfoEntity{"
            + "link='" + link + '\''
            + ", icon='" + icon + '\''
            + ", desc='" + desc + '\''
            + ", title='" + title + '\''
            + '}';
    }
}
