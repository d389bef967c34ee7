/*
 * Holds the full team detail read by Gson: the id and im_id inherited from TeamCodeEntity, plus
 * title, slogan, icon, member counts, date, points, status, tags and members. Member counts and
 * points are strings, so comparing them needs parsing.
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.team.tag.BaseTagEntity;

import java.util.List;

public class TeamDetailEntity extends TeamCodeEntity {

    @SerializedName("title")
    public String title;

    /**
     * sign and tip are booleans that stay false when their keys are missing.
     */
    @SerializedName("sign")
    public boolean sign;

    @SerializedName("slogan")
    public String slogan;

    @SerializedName("icon")
    public String icon;

    @SerializedName("member_now")
    public String memberNow;

    @SerializedName("member_max")
    public String memberMax;

    @SerializedName("date")
    public String date;

    @SerializedName("tip")
    public boolean tip;

    @SerializedName("points")
    public String points;

    @SerializedName("status")
    public String status;

    /**
     * Adding a field here with the key "id" or "im_id" would clash with the inherited fields, and
     * Gson rejects a class that declares the same JSON name twice.
     */
    @SerializedName("tag")
    public List<BaseTagEntity> tagEntityList;

    /**
     * Typed as Object, so Gson builds each member from generic JSON types, such as maps for
     * objects, rather than from a dedicated class.
     */
    @SerializedName("member")
    public List<Object> memberEntityList;

    @Override
    public String toString() {
        return "TeamDetailEntity{"
            + "id =" + id + ""
            + ", title =" + title + ""
            + ", points =" + points + ""
            + ", tag =" + tagEntityList + ""
            + ", slogan =" + slogan + ""
            + ", memberNow =" + memberNow + ""
            + ", memberMax =" + memberMax + ""
            + ", date =" + date + ""
            + ", member =" + memberEntityList + ""
            + ", imId =" + imId + ""
            + "}";
    }
}
