/*
 * Fetches one page of a user's follow list. loadMyFollowPage puts the page number and uid into a
 * string map and passes that map through RequestSigner.signParams. It sends the result with
 * EnergyReapApi.getEnergyReapList and returns that call's Observable unchanged.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.personal;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.EnergyReapApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MyFollowRepository implements MyFollowSource {
    EnergyReapApi api;

    public MyFollowRepository() {
        api = RetrofitFactory.createApi(EnergyReapApi.class);
    }

    @Override
    public Observable<ResponseData<PagedListEntity<MyFollowEntity>>> loadMyFollowPage(int page, String uid) {
        Map<String, String> params = new HashMap<>();
        // The int page is sent as text, so page 3 becomes "3". A null uid is still stored, since
        // HashMap accepts null values.
        params.put("page", String.valueOf(page));
        params.put("uid", uid);
        return api.getEnergyReapList(RequestSigner.signParams(params));
    }

}
