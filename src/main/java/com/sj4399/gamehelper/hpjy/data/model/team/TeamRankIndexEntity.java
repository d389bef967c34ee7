/*
 * Holds one page of team ranking: the page number, a hasNext flag, a single TeamListItemEntity
 * under "myCorps", and the ranked rows under "list".
 */
package com.sj4399.gamehelper.hpjy.data.model.team;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public class TeamRankIndexEntity implements DisplayItem {

    @SerializedName("page")
    public int page;

    @SerializedName("hasNext")
    public boolean hasNext;

    @SerializedName("myCorps")
    public TeamListItemEntity myCorps;

    @SerializedName("list")
    public List<TeamListItemEntity> list;
}
