/*
 * Contract for a paged keyword search that returns a SearchResultIndexEntity. Every argument, the
 * page included, is passed as a string.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.search;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchResultIndexEntity;

import rx.Observable;

public interface SearchTopicSource {
    Observable<ResponseData<SearchResultIndexEntity>> loadSearchTopics(String type, String page, String keywords);
}
