/*
 * Adds an icon string to the inherited BaseItemEntity fields.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class NavItemEntity extends BaseItemEntity {
    @SerializedName(value = "icon")
    public String icon;
}
