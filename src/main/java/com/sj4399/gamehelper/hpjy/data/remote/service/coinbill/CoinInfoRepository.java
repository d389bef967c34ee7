/*
 * Implements the coin-record query with a Retrofit service that the constructor builds once. Each
 * call turns type and page into strings, passes the map through RequestSigner.signParams and
 * returns the service's Observable unchanged.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.coinbill;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.CoinLogService;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.model.userbill.CoinInfoEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 明细api实现类
 */
public class CoinInfoRepository implements CoinInfoApi {
    private CoinLogService api;

    public CoinInfoRepository() {
        api = RetrofitFactory.createApi(CoinLogService.class);
    }

    @Override
    public Observable<ResponseData<CoinInfoEntity>> loadCoinInfo(int type, int page) {
        Map<String, String> params = new HashMap<>();
        // Both values go in as decimal strings, so page 2 and type 1 become "2" and "1".
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(type));
        return api.getCoinLog(RequestSigner.signParams(params));
    }
}
