/*
 * Loads a page of mentions. It builds a map with a fixed type of 4 and the page, passes it through
 * RequestSigner.signParams, and calls getMentions on a Retrofit service from RetrofitFactory.
 */
package com.sj4399.gamehelper.hpjy.data.api.message.mentions;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.mentions.MentionsEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MentionsApiImpl implements MentionsApi {

    /**
     * This is written fully qualified because the Retrofit interface has the same simple name as
     * the MentionsApi interface this class implements.
     */
    private com.sj4399.gamehelper.hpjy.data.api.MentionsApi service = RetrofitFactory.createApi(com.sj4399.gamehelper.hpjy.data.api.MentionsApi.class);

    @Override
    public Observable<ResponseData<PagedListEntity<MentionsEntity>>> loadMentions(int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(4));
        params.put("page", String.valueOf(page));
        return service.getMentions(RequestSigner.signParams(params));
    }
}
