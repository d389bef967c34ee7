/*
 * Backs a user's personal page with network calls: home dynamics, an energy value, and a paged
 * message board with remove, post, reply and typed-comment actions. Each method builds its
 * arguments and then returns the PersonalService Observable with no further processing. The read
 * and remove calls put their fields in a string map passed through RequestSigner.signParams. The
 * three write calls put their fields in a multipart form body instead, and send only a map of
 * shared parameters alongside it.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.personal;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.personal.EnergyEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalMessageIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.PersonalService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class PersonalRepository implements PersonalSource {
    private PersonalService api;

    public PersonalRepository() {
        api = RetrofitFactory.createApi(PersonalService.class);
    }

    @Override
    public Observable<ResponseData<PersonalHomePageIndexEntity>> loadPersonalHomePage(String uid, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // The page is turned into text, so 1 becomes "1".
        params.put("page", String.valueOf(page));
        return api.getHomeDynamics(RequestSigner.signParams(params));
    }


    @Override
    public Observable<ResponseData<EnergyEntity>> loadEnergy(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        return api.getEnergyReap(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData<PersonalMessageIndexEntity>> loadPersonalMessages(int page, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("uid", uid);
        return api.getWordsIndex(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData> removeMessage(String commentId) {
        Map<String, String> params = new HashMap<>();
        // The comment's id is sent under the key "id".
        params.put("id", commentId);
        return api.deleteWords(RequestSigner.signParams(params));
    }

    @Override
    public Observable<ResponseData> postMessage(String uid, String content) {
        // This map stays empty, so whatever signParams adds is its only content. The uid and the
        // content travel in the form body below.
        HashMap<String, String> urlParams = new HashMap<>();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The FORM type makes the body multipart/form-data, which the form-data parts below are
        // encoded as.
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("content", content);
        RequestBody postBody = builder.build();
        return api.sendWords(RequestSigner.signParams(urlParams), postBody);
    }

    @Override
    public Observable<ResponseData> replyMessage(String uid, String content) {
        HashMap<String, String> urlParams = new HashMap<>();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The uid argument is sent under the form key "id".
        builder.addFormDataPart("id", uid);
        builder.addFormDataPart("content", content);
        RequestBody postBody = builder.build();
        return api.replyWords(RequestSigner.signParams(urlParams), postBody);
    }

    @Override
    public Observable<ResponseData> postTypedComment(String id, String type, String content) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id);
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("content", content);
        RequestBody postBody = builder.build();
        // Unlike the other write calls, this one sends RequestSigner.buildCommonParams rather than
        // signParams applied to a map.
        return api.reportWords(RequestSigner.buildCommonParams(), postBody);
    }

}
