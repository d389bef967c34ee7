/*
 * Declares one Retrofit GET call that loads contacts as a paged list of ContactEntity inside
 * ResponseData. The options map is the only parameter, so any paging values must go in it.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AtService {
    @GET("service/dynamic/At")
    Observable<ResponseData<PagedListEntity<ContactEntity>>> getAtContacts(@QueryMap Map<String, String> options);

}
