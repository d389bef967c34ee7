/*
 * Declares the contract for loading one page of accessory notices by type, returning an untyped
 * ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.message.items;

import com.sj4399.android.sword.response.ResponseData;

import rx.Observable;

/**
 * 饰品通知
 */
public interface ItemsApi {

    Observable<ResponseData> loadItems(int type, int page);
}
