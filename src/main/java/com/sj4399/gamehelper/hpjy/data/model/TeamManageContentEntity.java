/*
 * Wraps an EmptyModelEntity found under the JSON key content.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class TeamManageContentEntity implements DisplayItem {
    @SerializedName(value = "content")
    public EmptyModelEntity content;
}
