/*
 * Fetches a page of new fans. It puts page and uid into a string map, passes the map through
 * RequestSigner.signParams, and calls getFanList on a FanListApi that RetrofitFactory creates when
 * the object is built.
 */
package com.sj4399.gamehelper.hpjy.data.api.fans;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.FanListApi;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class NewFansApiImpl implements NewFansApi {
    private FanListApi service = RetrofitFactory.createApi(FanListApi.class);

    @Override
    public Observable<ResponseData<PagedListEntity<NewFansEntity>>> loadNewFans(String uid,int page) {
        Map<String, String> params = new HashMap<String, String>();
        // The page goes in as decimal text, so page 2 becomes "2".
        params.put("page", String.valueOf(page));
        params.put("uid", uid);
        return service.getFanList(RequestSigner.signParams(params));
    }
}
