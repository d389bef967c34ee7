/*
 * Declares one Retrofit GET on the shared MessageList path that reads paged LeaveMessageEntity
 * items. MentionsApi, MessageCommentsApi and MessageFansApi use the same path with other item
 * types.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.leavemessage.LeaveMessageEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LeaveMessageApi {

    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PagedListEntity<LeaveMessageEntity>>> getLeaveMessages(@QueryMap Map<String, String> maps);

}
