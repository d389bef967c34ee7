/*
 * Fetches a page of followed accounts. It puts uid and page into a string map, passes the map
 * through RequestSigner.signParams, and calls getFollowList on a FollowListApi from
 * RetrofitFactory.
 */
package com.sj4399.gamehelper.hpjy.data.api.myfollow;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.FollowListApi;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MyFollowApiImpl implements MyFollowApi {
    /**
     * createApi is called once per instance, when the object is constructed.
     */
    private FollowListApi service = RetrofitFactory.createApi(FollowListApi.class);

    @Override
    public Observable<ResponseData<PagedListEntity<MyFollowEntity>>> loadMyFollows(String uid,int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("page", String.valueOf(page));
        return service.getFollowList(RequestSigner.signParams(params));
    }
}
