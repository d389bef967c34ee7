/*
 * Equipment record with icon, type, price and text fields; attribute holds a comma-separated
 * string that getAttributes splits.
 */
package com.sj4399.gamehelper.hpjy.data.model.business;

import com.google.gson.annotations.SerializedName;

public class EquipmentEntity extends BaseBusinessEntity {
    @SerializedName("icon")
    public String icon;
    /**
     * 装备类型
     */
    @SerializedName("type")
    public int type;
    @SerializedName("price")
    public int price;
    @SerializedName("content")
    public String content;

    @SerializedName("compound")
    public String compound;

    @SerializedName("attribute")
    public String attribute;

    /**
     * String.split drops trailing empty parts: "a,b," gives two elements and "" gives one empty
     * element. attribute must be non-null, or this throws NullPointerException.
     */
    public String[] getAttributes() {
        return attribute.split(",");
    }

    @Override
    public String toString() {
        return "EquipmentEntity{" +
                "id=" + id +
                ", name='" + name + "'" +
                "icon='" + icon + '\'' +
                ", type=" + type +
                ", price=" + price +
                ", content='" + content + '\'' +
                ", compound='" + compound + '\'' +
                ", attribute='" + attribute + '\'' +
                '}';
    }
}
