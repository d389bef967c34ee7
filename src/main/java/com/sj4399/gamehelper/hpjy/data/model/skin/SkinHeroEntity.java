/*
 * Adds a string id, from key "id", to the inherited SkinEntity fields that Gson also fills;
 * toString prints only the icon.
 */
package com.sj4399.gamehelper.hpjy.data.model.skin;

import com.google.gson.annotations.SerializedName;

public class SkinHeroEntity extends SkinEntity {
    @SerializedName("id")
    public String id;

    @Override
    public String toString() {
        return "SkinHeroEntity{"
            + "icon='" + icon + '\''
            + "} ";
    }
}
