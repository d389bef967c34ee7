/*
 * Contract for a paged keyword search whose arguments are all strings, the page included. Its
 * result is a SearchNewsIndexEntity.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.search;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchNewsIndexEntity;

import rx.Observable;

public interface SearchAppSource {
    Observable<ResponseData<SearchNewsIndexEntity>> loadSearchApps(String type, String page, String keywords);
}
