/*
 * Implements ConfigApi by building request parameter maps and forwarding them to an IndexApi
 * service that the constructor creates through RetrofitFactory. Each method returns the service's
 * Observable unchanged, so subscribers receive the raw ResponseData without any unwrapping or
 * mapping.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.config;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.api.IndexApi;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.model.HomeIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;

import java.util.Map;

import rx.Observable;

/**
 * 首页仓库
 */
public class ConfigRepository implements ConfigApi {

    IndexApi configService;

    public ConfigRepository() {
        configService = RetrofitFactory.createApi(IndexApi.class);
    }

    @Override
    public Observable<ResponseData<HomeIndexEntity>> loadChannelData(int page) {
        Map<String,String> params = RequestSigner.buildPageParams(page);
        // put is called on the map returned by buildPageParams, so that map must be mutable; the
        // channel is added alongside the page parameters.
        params.put("channel", AppUtils.getChannel());
        return configService.getHome(params);
    }

    @Override
    public Observable<ResponseData<PagedListEntity<String>>> loadConfig() {
         // The config result comes from the getBroadcast endpoint and carries only the common
         // parameters.
         return configService.getBroadcast(RequestSigner.buildCommonParams());
    }
}
