package com.sj4399.gamehelper.hpjy.data.model.userbill;

import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

/**
 * A page of the coin bill (service/user/MyCoinLog).
 */
public class CoinInfoEntity extends PagedListEntity<CoinEntity> {
}
