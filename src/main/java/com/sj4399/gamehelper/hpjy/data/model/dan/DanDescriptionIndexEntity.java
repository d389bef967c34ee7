/*
 * Gson model for a level description page, holding a display string, two level strings and a list
 * of DanInfoEntity rows.
 */
package com.sj4399.gamehelper.hpjy.data.model.dan;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public class DanDescriptionIndexEntity implements DisplayItem {
    @SerializedName(value = "levelShow")
    public String levelShow;
    @SerializedName(value = "level1")
    public String level1;
    @SerializedName(value = "level2")
    public String level2;
    /**
     * Each element is parsed as a DanInfoEntity with title, follow and money strings.
     */
    @SerializedName(value = "list")
    public List<DanInfoEntity> list;

    @Override
    public String toString() {
        return "DanDescriptionIndexActivity{" +
                "levelShow='" + levelShow + '\'' +
                ", level='" + level1 + '\'' +
                ", list=" + list +
                '}';
    }
}
