/*
 * Describes the corps block of the personal home page: id, name, type and two image fields, all
 * kept as strings. PersonalHomePageIndexEntity holds it under the corps key.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * @desc 个人中心首页--军团
 */

public class PersonalHomePageCorpsEntity implements DisplayItem {

    @SerializedName("corpsId")
    public String corpsId;

    @SerializedName("corpsName")
    public String corpsName;

    @SerializedName("rankIcon")
    public String rankIcon;

    @SerializedName("rankBgImg")
    public String rankBgImg;


    @SerializedName("type")
    public String type;

    /**
     * The log labels differ from the field names: rankIcon prints as icon and rankBgImg prints as
     * rank, so match by label when reading logs.
     */
    @Override
    public String toString() {
        return "PersonalHomePageCorpsEntity{" +
                "corpsName='" + corpsName + '\'' +
                ", type='" + type + '\'' +
                ", corpsId='" + corpsId + '\'' +
                ", icon='" + rankIcon + '\'' +
                ", rank='" + rankBgImg + '\'' +
                '}';
    }
}
