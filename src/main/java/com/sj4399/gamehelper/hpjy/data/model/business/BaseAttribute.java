/*
 * Attribute that inherits id and name from BaseBusinessEntity and adds a unit from the unit key
 * plus a newValue field.
 */
package com.sj4399.gamehelper.hpjy.data.model.business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseAttribute extends BaseBusinessEntity {
    /**
     * 属性的单位
     */
    @SerializedName("unit")
    public String unit;

    @Expose
    public String newValue;

    public String getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        return "BaseAttribute{" +
                "id=" + id +
                ", name='" + name + "'" +
                "unit='" + unit + '\'' +
                ", newValue=" + newValue +
                "} ";
    }
}
