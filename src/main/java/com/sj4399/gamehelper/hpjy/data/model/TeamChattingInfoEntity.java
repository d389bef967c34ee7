/*
 * Gson model of one team's details. It holds identifiers, title, icon, member counts, slogan,
 * type, flags, points, tags, members, an im_id and a date.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.team.tag.BaseTagEntity;

import java.util.List;

public class TeamChattingInfoEntity implements DisplayItem {
    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "icon")
    public String icon;

    /**
     * The current and maximum member counts both stay strings as sent.
     */
    @SerializedName(value = "member_now")
    public String memberNow;

    @SerializedName(value = "member_max")
    public String memberMax;

    @SerializedName(value = "slogan")
    public String slogan;

    @SerializedName(value = "type")
    public String type;

    /**
     * The tip key maps to isHaveApply; both flags are false when absent.
     */
    @SerializedName(value = "tip")
    public boolean isHaveApply;

    /**
     * 是否签到
     */
    @SerializedName(value = "sign")
    public boolean isSingin;

    @SerializedName(value = "points")
    public String points;

    @SerializedName(value = "tag")
    public List<BaseTagEntity> tagEntityList;

    /**
     * Declared as raw Object, so Gson fills each entry with its generic maps, lists or primitives.
     */
    @SerializedName(value = "member")
    public List<Object> memberEntityList;

    @SerializedName(value = "im_id")
    public String imId;

    @SerializedName(value = "date")
    public String date;
}
