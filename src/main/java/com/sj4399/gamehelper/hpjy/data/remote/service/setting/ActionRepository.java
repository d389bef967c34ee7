/*
 * Sends a single value under the key "act" to WordsOpenSetService.getWordsOpenSet, after passing
 * the map through RequestSigner.signParams. It returns the raw ResponseData Observable.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.setting;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.WordsOpenSetService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ActionRepository implements ActionSource {
    private WordsOpenSetService api;

    public ActionRepository() {
        api = RetrofitFactory.createApi(WordsOpenSetService.class);
    }

    @Override
    public Observable<ResponseData> submitAction(String uid) {
        Map<String, String> params = new HashMap<>();
        // The argument named uid is the value stored under "act".
        params.put("act", uid);
        return api.getWordsOpenSet(RequestSigner.signParams(params));
    }
}
