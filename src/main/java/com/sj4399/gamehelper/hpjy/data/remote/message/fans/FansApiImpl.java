/*
 * Implements the fans contract with a Retrofit UserSearchApi built once in the constructor, and
 * sends keyword searches and recommendation requests to separate endpoints.
 */
package com.sj4399.gamehelper.hpjy.data.remote.message.fans;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.UserSearchApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class FansApiImpl implements FansApi {
    private UserSearchApi api;

    public FansApiImpl() {
        api = RetrofitFactory.createApi(UserSearchApi.class);
    }

    @Override
    public Observable<ResponseData<PagedListEntity<NewFansEntity>>> searchFans(int page, String keyword) {
        // The page is sent as text alongside the keyword; for example, page 3 with keyword "abc"
        // becomes page=3, keyword=abc before signing.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("keyword", keyword);
        return api.getUserList(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData<PagedListEntity<NewFansEntity>>> recommendFans() {
        // Recommendations take no page, so only the common parameters are sent.
        return api.getUserRecommend(RequestSigner.buildCommonParams());
    }
}
