/*
 * Adds a pic string to the inherited BaseItemEntity fields.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class SliderItemEntity extends BaseItemEntity {
    @SerializedName(value = "pic")
    public String pic;

    /**
     * Prints only pic, not the inherited fields.
     */
    @Override
    public String toString() {
        return "SliderItemEntity{" +
                "pic='" + pic + '\'' +
                '}';
    }
}
