/*
 * Declares the home and configuration data contract. Each call returns an RxJava Observable of the
 * raw ResponseData, and ConfigRepository implements it.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.config;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.HomeIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

import rx.Observable;

/**
 * 通用配置操作
 */
public interface ConfigApi {
    /**
     * 获取首页信息
     *
     * @param page 页数
     * @return 消息订阅
     */
    Observable<ResponseData<HomeIndexEntity>> loadChannelData(int page);

    /**
     * Takes no arguments; the implementation sends only the common request parameters.
     */
    Observable<ResponseData<PagedListEntity<String>>> loadConfig();
}
