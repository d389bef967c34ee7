/*
 * Implements SkinApi on top of a Retrofit SkinService. Each method either builds a parameter map
 * and signs it with RequestSigner or uses RequestSigner's common parameters, then calls one
 * service endpoint. Only the list and detail calls go through ApiResultTransformer, and only the
 * lottery call applies RxLifecycle's schedulers. The rest return the service observable untouched,
 * so threading is left to whoever subscribes.
 */
package com.sj4399.gamehelper.hpjy.data.skin;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.SkinService;
import com.sj4399.gamehelper.hpjy.data.local.prefs.KingGloryConfig;
import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinListEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.utils.DeviceIdHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 皮肤相关api实现类
 */

public class SkinApiImpl implements SkinApi {
    /**
     * Built per instance, so each SkinApiImpl gets its own client from RetrofitFactory.createApi.
     */
    SkinService skinService = RetrofitFactory.createApi(SkinService.class);

    @Override
    public Observable<SkinListEntity> getSkinList() {
        return skinService.getHeroSkinList(RequestSigner.buildCommonParams())
                .compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<SkinDetailEntity> getSkinDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("device", DeviceIdHelper.getInstance().getDeviceId());
        // Sends whatever KingGloryConfig reports for the installed check, in its String.valueOf
        // form.
        params.put("from", String.valueOf(KingGloryConfig.getInstance().getKingGloryInstalled()));
        return skinService.getHeroSkinDetail(RequestSigner.signParams(params))
                .compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<ResponseData<SkinLotteryEntity>> getSkinLottery() {
        Map<String, String> params = new HashMap<>();
        params.put("device", DeviceIdHelper.getInstance().getDeviceId());
        params.put("from", String.valueOf(KingGloryConfig.getInstance().getKingGloryInstalled()));
        return skinService.getSkinLottery(RequestSigner.signParams(params))
                .compose(RxLifecycle.applySchedulers());
    }

    @Override
    public Observable<ResponseData> submitSkinFlag(String id, String qq, String flag) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("qq", qq);
        // Only id and qq go through signing; flag is added to the returned map afterwards, so it
        // travels unsigned alongside the signed fields.
        Map<String, String> signParams = RequestSigner.signParams(params);
        signParams.put("flag", flag);
        return skinService.setSkinAddress(signParams);
    }

    @Override
    public Observable<ResponseData<SkinExchangeInfoEntity>> getExchangeInfo() {
        return skinService.getSkinExchangeInfo(RequestSigner.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<SkinExchangeResultEntity>> exchangeSkin() {
        // Maps to the service's exchangeSkinByCoin endpoint.
        return skinService.exchangeSkinByCoin(RequestSigner.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<SkinExchangeResultEntity>> getExchangeRecord() {
        // Maps to the service's exchangeSkinByFragment endpoint.
        return skinService.exchangeSkinByFragment(RequestSigner.buildCommonParams());
    }

    @Override
    public Observable<ResponseData> bindSkinQq(String id, String qq) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("qq", qq);
        // The signed id and qq go to the service's getSkinExchangeAddress endpoint.
        return skinService.getSkinExchangeAddress(RequestSigner.signParams(params));
    }
}
