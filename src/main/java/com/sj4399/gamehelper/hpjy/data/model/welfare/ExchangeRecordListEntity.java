package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

public class ExchangeRecordListEntity {
    /**
     * Same key as ExchangeGoodsListEntity, with items parsed as MyExchangeRecordEntity instead.
     */
    @SerializedName("exchange")
    public PagedListEntity<MyExchangeRecordEntity> exchange;
}
