/*
 * Groups four JSON blocks parsed by Gson: slider items, navigation items, one game record and a
 * paged news list. The news block uses PagedListEntity, so its page number comes from the key
 * page, not currentPage.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeIndexEntity {

    @SerializedName("sliders")
    public List<SliderItemEntity> sliders;

    @SerializedName("navigations")
    public List<NavItemEntity> navigations;

    @SerializedName("game")
    public GameInfoEntity game;

    @SerializedName("news")
    public PagedListEntity<NewsInfoEntity> news;

    @Override
    public String toString() {
        return "HomeIndexEntity{" +
                "sliders=" + sliders +
                ", navigations=" + navigations +
                ", gameInfo=" + game +
                ", news=" + news +
                '}';
    }
}
