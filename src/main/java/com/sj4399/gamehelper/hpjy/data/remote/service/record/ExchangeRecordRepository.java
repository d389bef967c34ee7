/*
 * Loads one page of exchange records filtered by a numeric type. Both ints are written as strings
 * into a map and passed through RequestSigner.signParams. The result is sent with
 * SkinExchangeApi.getSkinExchangeList, whose Observable is returned as is.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.record;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.record.ExchangeRecordIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.SkinExchangeApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ExchangeRecordRepository implements ExchangeRecordSource {
    private SkinExchangeApi api;

    public ExchangeRecordRepository() {
        api = RetrofitFactory.createApi(SkinExchangeApi.class);
    }

    @Override
    public Observable<ResponseData<ExchangeRecordIndexEntity>> loadExchangeRecords(int type, int page) {
        Map<String, String> params = new HashMap<>();
        // A type of 2 and a page of 1 become "2" and "1".
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        return api.getSkinExchangeList(RequestSigner.signParams(params));
    }

}
