/*
 * Unwraps a response whose team detail sits under the JSON key "content".
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class TeamDetailContentEntity implements DisplayItem {

    @SerializedName("content")
    public TeamDetailEntity content;

}
