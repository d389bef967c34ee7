/*
 * Describes a skin item read by Gson, with icon, type, tip, title and attr fields bound to their
 * JSON keys. SkinHeroEntity extends it, so these keys are also read for each hero.
 */
package com.sj4399.gamehelper.hpjy.data.model.skin;

import com.google.gson.annotations.SerializedName;

public class SkinEntity {
    @SerializedName("icon")
    public String icon;

    @SerializedName("type")
    public int type;

    @SerializedName("tip")
    public String tip;

    @SerializedName("title")
    public String title;

    @SerializedName("attr")
    public String attr;

    @Override
    public String toString() {
        return "SkinEntity{"
            + "icon='" + icon + '\''
            + ", type=" + type
            + ", tip='" + tip + '\''
            + '}';
    }
}
