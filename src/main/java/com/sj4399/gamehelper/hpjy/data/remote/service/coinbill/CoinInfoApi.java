/*
 * Declares the paged coin-record query: a type and a page number go in, and an Observable of the
 * wrapped CoinInfoEntity comes out.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.coinbill;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.userbill.CoinInfoEntity;

import rx.Observable;

/**
 * 明细api
 */
public interface CoinInfoApi {

    Observable<ResponseData<CoinInfoEntity>> loadCoinInfo(int type, int page);
}
