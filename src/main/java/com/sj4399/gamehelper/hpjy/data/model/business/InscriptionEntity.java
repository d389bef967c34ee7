/*
 * Inscription record with icon, color, degree and two comma-separated attribute strings, the
 * second from attribute_adventure; the getters split them into arrays.
 */
package com.sj4399.gamehelper.hpjy.data.model.business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InscriptionEntity extends BaseBusinessEntity {
    @SerializedName("icon")
    public String icon;
    /**
     * 颜色
     */
    @SerializedName("color")
    public int color;
    /**
     * 阶级
     */
    @SerializedName("degree")
    public int degree;

    /**
     * 普通属性，逗号分割
     */
    @SerializedName("attribute")
    public String attribute;

    /**
     * 进阶属性，逗号分割
     */
    @SerializedName("attribute_adventure")
    public String attribute_adventure;

    @Expose
    public String commAttributeDesc;

    /**
     * Splits on commas, e.g. "a,b" gives two elements; a null attribute throws
     * NullPointerException.
     */
    public String[] getCommonAttribute() {
        return attribute.split(",");
    }

    /**
     * Same split applied to attribute_adventure, with the same need for a non-null value.
     */
    public String[] getAdventureAttribute() {
        return attribute_adventure.split(",");
    }

    @Override
    public String toString() {
        return "InscriptionEntity{" +
                "id=" + id +
                ", name='" + name + "'," +
                "icon='" + icon + '\'' +
                ", color=" + color +
                ", degree=" + degree +
                ", attribute='" + attribute + '\'' +
                ", attribute_adventure='" + attribute_adventure + '\'' +
                "} ";
    }
}
