package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

public class ExchangeRecordListEntity {
    /**
     * Same key as ExchangeGoodsListEntity, with items parsed as ExchangeRecordEntity2 instead.
     */
    @SerializedName("exchange")
    public PagedListEntity<ExchangeRecordEntity2> exchange;
}
