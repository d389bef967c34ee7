/*
 * Bundles a welfare response in three parts: a slider list plus gift and activity lists, each read
 * from its own JSON key.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.SliderItemEntity;

import java.util.List;

public class WelfareEntity implements DisplayItem {

    /**
     * sliders is a plain List, while gift and activity are each wrapped in PagedListEntity.
     */
    @SerializedName("sliders")
    public List<SliderItemEntity> sliders;

    @SerializedName("gift")
    public PagedListEntity<GiftEntity> gift;

    @SerializedName("activity")
    public PagedListEntity<ActivityEntity> activity;

}
