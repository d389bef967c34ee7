/*
 * Groups the Retrofit calls for a user's personal area: home dynamics, energy reaping, and the
 * words endpoints for sending, replying, listing, reporting and deleting. Each method turns its
 * params map into query parameters and returns an RxJava Observable of ResponseData. The three
 * POST calls and deleteWords leave ResponseData raw, while the other GET calls bind a payload
 * model.
 */
package com.sj4399.gamehelper.hpjy.data.api;

import com.sj4399.gamehelper.hpjy.data.model.personal.EnergyEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalMessageIndexEntity;
import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PersonalService {

    @GET("service/dynamic/home")
    Observable<ResponseData<PersonalHomePageIndexEntity>> getHomeDynamics(@QueryMap Map<String, String> params);

    /**
     * Energy reaping is a GET like the home call, but its payload binds to EnergyEntity.
     */
    @GET("service/user/EnergyReap")
    Observable<ResponseData<EnergyEntity>> getEnergyReap(@QueryMap Map<String, String> params);

    /**
     * The POST calls put params in the URL query and the RequestBody value in the request body. They return
     * raw ResponseData, so no payload model is parsed.
     */
    @POST("service/words/Send")
    Observable<ResponseData> sendWords(@QueryMap Map<String, String> params, @Body RequestBody body);

    @POST("service/words/reply")
    Observable<ResponseData> replyWords(@QueryMap Map<String, String> params, @Body RequestBody body);

    /**
     * The only words call with a typed payload: the index binds to PersonalMessageIndexEntity.
     */
    @GET("service/words/index")
    Observable<ResponseData<PersonalMessageIndexEntity>> getWordsIndex(@QueryMap Map<String, String> params);

    @POST("service/words/report")
    Observable<ResponseData> reportWords(@QueryMap Map<String, String> params, @Body RequestBody body);

    /**
     * deleteWords is a GET with query parameters only, unlike send, reply and report, which also
     * carry a request body.
     */
    @GET("service/words/delete")
    Observable<ResponseData> deleteWords(@QueryMap Map<String, String> params);
}
