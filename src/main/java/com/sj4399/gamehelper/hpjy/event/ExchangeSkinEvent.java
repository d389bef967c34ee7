package com.sj4399.gamehelper.hpjy.event;

import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeResultEntity;

/**
 * A tap on an exchange record that still needs its details: the record and the record tab
 * ("1" coins, "2" debris).
 */
public class ExchangeSkinEvent {
    public SkinExchangeResultEntity data;
    public String type;

    public ExchangeSkinEvent(SkinExchangeResultEntity data, String type) {
        this.data = data;
        this.type = type;
    }
}
