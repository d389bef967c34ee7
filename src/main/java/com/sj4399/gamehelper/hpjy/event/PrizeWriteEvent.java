package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;

/**
 * A tap on a prize that still needs its delivery details.
 */
public class PrizeWriteEvent {
    public SkinLotteryEntity entity;
    public int position;

    public PrizeWriteEvent(SkinLotteryEntity entity, int position) {
        this.entity = entity;
        this.position = position;
    }
}
