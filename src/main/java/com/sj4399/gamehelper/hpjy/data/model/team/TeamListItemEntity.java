/*
 * Holds one team row for a list or ranking, read by Gson: id, icon, title, rank, member counts,
 * points, date, slogan and tags. All of these are text except add and the tag list.
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.team.tag.BaseTagEntity;

import java.util.List;

public class TeamListItemEntity implements DisplayItem {

    /**
     * An int that is 0 when the key "add" is absent.
     */
    @SerializedName("add")
    public int add;

    @SerializedName("id")
    public String id;

    @SerializedName("icon")
    public String icon;

    @SerializedName("title")
    public String title;

    @SerializedName("rank")
    public String rank;

    @SerializedName("member_now")
    public String memberNow;

    @SerializedName("member_max")
    public String memberMax;

    /**
     * The field is named point but reads the key "points", the same key that TeamDetailEntity
     * stores in points.
     */
    @SerializedName("points")
    public String point;

    @SerializedName("date")
    public String date;

    @SerializedName("slogan")
    public String slogan;

    @SerializedName("tag")
    public List<BaseTagEntity> tagEntityList;
}
