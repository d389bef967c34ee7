/*
 * Declares the skin operations as Rx Observables. The list and detail calls emit entities
 * directly, while the QQ binding, flag submission, lottery, exchange info, exchange and record
 * calls emit ResponseData wrappers.
 */
package com.sj4399.gamehelper.hpjy.data.skin;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinListEntity;

import rx.Observable;

/**
 * 皮肤相关api
 */

public interface SkinApi {
    Observable<SkinListEntity> getSkinList();

    Observable<SkinDetailEntity> getSkinDetail(String id);

    Observable<ResponseData> bindSkinQq(String id, String qq);

    /**
     * Untyped ResponseData: callers get the envelope without a declared payload type.
     */
    Observable<ResponseData> submitSkinFlag(String id, String qq, String flag);

    Observable<ResponseData<SkinLotteryEntity>> getSkinLottery();

    Observable<ResponseData<SkinExchangeInfoEntity>> getExchangeInfo();

    Observable<ResponseData<SkinExchangeResultEntity>> exchangeSkin();

    Observable<ResponseData<SkinExchangeResultEntity>> getExchangeRecord();
}
