/*
 * Declares the contract for loading the honor game record home data as an Observable of the raw
 * ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.honorGame;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.HonorGameIndexEntity;

import rx.Observable;

/**
 * 荣耀战绩接口
 */
public interface HonorGameApi {

    Observable<ResponseData<HonorGameIndexEntity>> loadHonorGameIndex(); // 荣耀战绩首页信息
}
