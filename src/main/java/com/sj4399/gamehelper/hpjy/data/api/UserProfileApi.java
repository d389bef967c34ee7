package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.UserAvatarEntity;
import com.sj4399.gamehelper.hpjy.data.model.forum.ForumResponseData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserProfileApi {

    /**
     * FieldMap needs FormUrlEncoded; the entries are sent form-encoded in the body, not in the
     * URL.
     */
    @FormUrlEncoded
    @POST("fapi/user-refreshCookie")
    Observable<ForumResponseData<UserAvatarEntity>> refreshCookie(@FieldMap Map<String, String> maps);

    /**
     * This call has no FormUrlEncoded because Retrofit forbids it alongside a Body. Replies here
     * use ForumResponseData, not ResponseData.
     */
    @POST("fapi/avatar-upload")
    Observable<ForumResponseData> uploadAvatar(@Body okhttp3.RequestBody body);

    @FormUrlEncoded
    @POST("fapi/user-saveNick")
    Observable<ForumResponseData> saveNick(@FieldMap Map<String, String> maps);

}
