/*
 * Declares the contract for loading a user's fan or follow list by uid and a numeric type,
 * returning the raw ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.message;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.message.FollowEntity;

import rx.Observable;

/**
 * 粉丝关注列表接口
 */
public interface FollowApi {
    Observable<ResponseData<FollowEntity>> loadFollowList(String uid, int type); // 加载粉丝关注列表，
}
