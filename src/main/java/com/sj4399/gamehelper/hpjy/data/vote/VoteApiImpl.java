/*
 * Casts a vote by putting type and id in a map, signing it with RequestSigner and sending the
 * result as query parameters through a VoteRetrofitApi proxy built per instance.
 */
package com.sj4399.gamehelper.hpjy.data.vote;

import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import com.sj4399.android.sword.response.ResponseData;

public class VoteApiImpl implements VoteApi {

    /**
     * Public and non-final, so code outside the class can replace the proxy.
     */
    public VoteRetrofitApi voteService = RetrofitFactory.createApi(VoteRetrofitApi.class);

    @Override
    public Observable<ResponseData> setVote(String type, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        return voteService.setVote(RequestSigner.signParams(params));
    }
}
