/*
 * One page of the last prize screen: a login string, a page number, a hasNext flag for paging, the
 * top prize and its list of LastPrizeListEntity rows.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.LastPrizeListEntity;

import java.util.List;

public class LastPrizeIndexEntity implements DisplayItem {

    @SerializedName("login")
    public String login;
    @SerializedName("page")
    public int page;
    @SerializedName("hasNext")
    public boolean hasNext;
    @SerializedName("prize")
    public LastPrizeTopEntity prize;
    @SerializedName("list")
    public List<LastPrizeListEntity> list;

    /**
     * The string leaves out page and hasNext and shows only login, prize and list.
     */
    @Override
    public String toString() {
        return "LastPrizeIndexEntity{" +
                "login='" + login + '\'' +
                ", prize=" + prize +
                ", list=" + list +
                '}';
    }
}
