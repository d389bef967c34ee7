/*
 * Carries two paged lists from one response: TreasureGoodsEntity items under treasure and
 * PastTreasureGoodsEntity items under past.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

/**
 * 夺宝一个页面的全部数据的Entity.
 */
public class TreasureIndexEntity {

  @SerializedName("treasure")
  public PagedListEntity<TreasureGoodsEntity> treasure;
  @SerializedName("past")
  public PagedListEntity<PastTreasureGoodsEntity> past;
}
