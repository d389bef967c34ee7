/*
 * Declares one GET call that lists visitors as a paged list of VisitorEntity. The options map is
 * the only parameter, so any paging values must go in it.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.visitor.VisitorEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VisitorService {
    @GET("service/dynamic/VisitList")
    Observable<ResponseData<PagedListEntity<VisitorEntity>>> getVisitors(@QueryMap Map<String, String> options);
}
