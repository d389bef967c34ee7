/*
 * Checks for an update by adding the channel to RequestSigner's common parameters and calling
 * UpdateService. The result passes through ApiResultTransformer, so the emitted value is typed as
 * UpdateEntity rather than a response wrapper.
 */
package com.sj4399.gamehelper.hpjy.data.api.update;

import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.UpdateService;
import com.sj4399.gamehelper.hpjy.data.model.UpdateEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;

import java.util.Map;

import rx.Observable;

public class UpdateApiImpl implements UpdateApi {

    private UpdateService service;

    public UpdateApiImpl() {
        service = RetrofitFactory.createApi(UpdateService.class);
    }

    @Override
    public Observable<UpdateEntity> getUpdate(String channel) {
        Map<String, String> params = RequestSigner.buildCommonParams();
        // The channel is put after the common map is built, so it replaces any common entry that
        // uses the key "channel".
        params.put("channel", channel);
        return service.getUpdate(params).compose(ApiResultTransformer.apiResultTransformer());
    }
}
