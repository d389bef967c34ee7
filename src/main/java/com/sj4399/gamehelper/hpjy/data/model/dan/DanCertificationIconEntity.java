/*
 * Gson model holding the list of icon address strings read from the JSON key icon.
 */
package com.sj4399.gamehelper.hpjy.data.model.dan;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.ArrayList;

public class DanCertificationIconEntity implements DisplayItem {
    /**
     * Declared as ArrayList, so Gson builds an ArrayList here; a missing key leaves it null.
     */
    @SerializedName(value = "icon")
    public ArrayList<String> icons;

    @Override
    public String toString() {
        return "DanCertificationIconEntity{" +
                "icons=" + icons +
                '}';
    }
}
