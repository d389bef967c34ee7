/*
 * Reads the treasure key as a paged list of PastTreasureGoodsEntity items, and implements
 * DisplayItem so it can be used where that type is expected.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

/**
 * PastTreasure的所有记录列表entity.
 */
public class PastTreasureListEntity implements DisplayItem {
  @SerializedName("treasure")
  public PagedListEntity<PastTreasureGoodsEntity> treasure;
}
