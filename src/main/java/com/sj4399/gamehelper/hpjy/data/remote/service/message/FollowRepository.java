/*
 * Implements this package's FollowApi by putting uid and type into a map, passing it through
 * RequestSigner.signParams and calling getFollowMessage on the data-layer service. The resulting
 * Observable is returned unchanged.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.message;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.model.message.FollowEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 粉丝关注列表仓库
 */
public class FollowRepository implements FollowApi {

    /**
     * Fully qualified because the interface this class implements has the same simple name.
     */
    private com.sj4399.gamehelper.hpjy.data.api.FollowApi followService;

    public FollowRepository() {
        followService = RetrofitFactory.createApi(com.sj4399.gamehelper.hpjy.data.api.FollowApi.class);
    }

    @Override
    public Observable<ResponseData<FollowEntity>> loadFollowList(String uid, int type) {
        Map<String,String> params = new HashMap<>();
        // String.valueOf turns a null uid into the text "null" instead of throwing, so a missing
        // uid is sent as that string.
        params.put("uid", String.valueOf(uid));
        params.put("type", String.valueOf(type));
        return followService.getFollowMessage(RequestSigner.signParams(params));
    }
}
