/*
 * Adds a type string to PagedListEntity of raw Objects.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamMemberListEntity extends PagedListEntity<Object> implements DisplayItem {
    @SerializedName(value = "type")
    public String type;
}
