/*
 * Gson model of one image or video attached to a dynamic or comment, with the kind given by an int
 * type code.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class DynamicMediaEntity implements DisplayItem {
    /**
     * A missing type key reads as 0, the unknown code.
     */
    @SerializedName("type")
    public int type;    //类型（0未知，1图片，2视频）

    @SerializedName("url")
    public String url;  //地址

    @SerializedName("icon")
    public String icon; //预览图

    @SerializedName("title")
    public String title;   // 视频标题

}
