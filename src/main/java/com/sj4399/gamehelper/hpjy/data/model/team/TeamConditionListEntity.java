/*
 * Wraps the key "list" into a list of TeamConditionItemEntity rows; it stays null when the key is
 * absent.
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public class TeamConditionListEntity implements DisplayItem {
    @SerializedName("list")
    public List<TeamConditionItemEntity> conditionItemEntityList;

}
