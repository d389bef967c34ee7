/*
 * Contract for paged exchange-record lookups by type and page. ExchangeRecordRepository is its
 * network implementation.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.record;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.record.ExchangeRecordIndexEntity;

import rx.Observable;

public interface ExchangeRecordSource {
    Observable<ResponseData<ExchangeRecordIndexEntity>> loadExchangeRecords(int type, int page);

}
