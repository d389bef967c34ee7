/*
 * A page of FundWuzetianQcoinsListItemEntity rows from PagedListEntity, plus the "fund" value
 * parsed as a float.
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

public class FundQcoinsEntity extends PagedListEntity<FundWuzetianQcoinsListItemEntity> {
    @SerializedName("fund")
    public float fundAmount;
}
