/*
 * Submits user feedback. The contact value goes into a string map passed through
 * RequestSigner.signParams, while the feedback text is sent in a multipart form body. Both go to
 * FeedbackApi.submitFeedback.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.setting;

import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.FeedbackApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class FeedbackRepository implements FeedbackSource {
    private FeedbackApi api;

    public FeedbackRepository() {
        api = RetrofitFactory.createApi(FeedbackApi.class);
    }

    @Override
    public Observable<EmptyDataEntity> sendFeedback(String qqNumber, String content) {
        Map<String, String> params = new HashMap<>();
        // The qqNumber argument is sent under the key "contact".
        params.put("contact", qqNumber);
        // setType(FORM) is applied first, so the single content part is encoded as
        // multipart/form-data.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", content)
                .build();
        // The transformer changes what callers get: they receive EmptyDataEntity, not a
        // ResponseData wrapper.
        return api.submitFeedback(RequestSigner.signParams(params), requestBody)
                .compose(ApiResultTransformer.<EmptyDataEntity>apiResultTransformer());
    }
}
