/*
 * Reads the treasure key as a paged list of TreasureTicketEntity, the same key TreasureIndexEntity
 * reads as goods.
 */
package com.sj4399.gamehelper.hpjy.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

/**
 * treasureTicketList entity.
 */
public class TreasureTicketListEntity {

    @SerializedName("treasure")
    public PagedListEntity<TreasureTicketEntity> treasure;
}
