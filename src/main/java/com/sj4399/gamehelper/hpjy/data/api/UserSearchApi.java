/*
 * Declares two Retrofit GETs under the search path, one for user results and one for recommended
 * users. Both read paged NewFansEntity items, the same item type used by the fan list and fan
 * messages.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserSearchApi {

    @GET("service/search/UserList")
    Observable<ResponseData<PagedListEntity<NewFansEntity>>> getUserList(@QueryMap Map<String, String> maps);

    @GET("service/search/UserRecommend")
    Observable<ResponseData<PagedListEntity<NewFansEntity>>> getUserRecommend(@QueryMap Map<String, String> maps);
}
