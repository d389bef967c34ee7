/*
 * Gson model of one equipment setup: an int id, a title, one hero and a list of equipment entries.
 * The hero and each equipment entry share the same title-plus-icon shape.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EquipmentSimulateListEntity implements DisplayItem {

    @SerializedName(value = "id")
    public int id;

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "hero")
    public SubEntity hero;

    @SerializedName(value = "equipment")
    public List<SubEntity> equipment;

    /**
     * Static nested, so Gson can create it without an outer instance.
     */
    public static class SubEntity implements DisplayItem {
        @SerializedName(value = "title")
        public String title;

        @SerializedName(value = "icon")
        public String icon;
    }
}
