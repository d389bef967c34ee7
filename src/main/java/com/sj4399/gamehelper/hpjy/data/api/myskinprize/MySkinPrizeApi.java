/*
 * Contract for loading one page of skin prizes, emitted as a bare PagedListEntity with no
 * ResponseData wrapper.
 */
package com.sj4399.gamehelper.hpjy.data.api.myskinprize;

import com.sj4399.gamehelper.hpjy.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;

import rx.Observable;

/**
 * 皮肤模块数据提供者
 */
public interface MySkinPrizeApi {

    Observable<PagedListEntity<MySkinPrizeEntity>> loadMySkinPrizes(int page);
}
