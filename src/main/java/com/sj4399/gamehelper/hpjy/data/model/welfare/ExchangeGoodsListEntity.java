/*
 * Reads the exchange key as a paged list of ExchangeGoodsEntity items.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

/**
 * 兑换的所有记录列表entities.
 */
public class ExchangeGoodsListEntity {
  @SerializedName("exchange")
  public PagedListEntity<ExchangeGoodsEntity> exchange;
}
