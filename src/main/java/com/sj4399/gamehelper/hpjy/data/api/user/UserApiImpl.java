/*
 * Implements the user account calls on top of a Retrofit-built UserService. Login and the profile
 * updates build small parameter maps and pass them through RequestSigner.signParams. Login's
 * result is then unwrapped by ApiResultTransformer. Store info is unwrapped by hand from a map
 * keyed "detail". The three profile updates share one helper that picks the field name from a
 * numeric type.
 */
package com.sj4399.gamehelper.hpjy.data.api.user;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.UserService;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class UserApiImpl implements UserApi {
    private UserService service;

    public UserApiImpl() {
        service = RetrofitFactory.createApi(UserService.class);
    }

    @Override
    public Observable<UserEntity> login(String code, String uid, String refreshToken) {
        Map<String, String> params = new HashMap<>();
        // A non-empty code takes priority: uid and refreshToken are blanked, so only the code
        // identifies the user. Otherwise the code is blanked and the uid/token pair is sent. All
        // three keys are always present in the map.
        if (!StringUtils.isEmpty(code)) {
            refreshToken = "";
            uid = "";
        } else {
            code = "";
        }
        params.put("code", code);
        params.put("uid", uid);
        params.put("refreshtoken", refreshToken);
        Map<String, String> signParams = RequestSigner.signParams(params);
        // ApiResultTransformer turns the wrapped response into an Observable of UserEntity.
        return service.syncUserData(signParams).compose(ApiResultTransformer.apiResultTransformer());
    }

    @Override
    public Observable<ResponseData> updateNick(String nick) {
        // Type 1 selects the "nick" field in updateProfileField.
        return updateProfileField(1, nick);
    }

    @Override
    public Observable<ResponseData> updateQq(String qq) {
        // Type 2 selects the "qq" field.
        return updateProfileField(2, qq);
    }

    @Override
    public Observable<ResponseData> updateSex(int sex) {
        // Type 3 selects the "sex" field; the int is sent as its decimal string.
        return updateProfileField(3, String.valueOf(sex));
    }

    /**
     * Only the type goes through signParams. The field value is put into the returned map after
     * signing has run, so signParams never sees it. Types 1, 2 and 3 map to nick, qq and sex. Any
     * other type sends the type alone with no value field.
     */
    private Observable<ResponseData> updateProfileField(int type, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        Map<String, String> signParams = RequestSigner.signParams(params);
        if (type == 1) {
            signParams.put("nick", value);
        } else if (type == 2) {
            signParams.put("qq", value);
        } else if (type == 3) {
            signParams.put("sex", value);
        }
        return service.setUser(signParams);
    }

    /**
     * Reads the store info from the "detail" entry of the response.
     */
    @Override
    public Observable<UserStoreInfoEntity> getUserStoreInfo() {
        // The service wraps a map in ResponseData, and only its "detail" entry is treated as the
        // store info.
        return service.getUserStoreInfo(RequestSigner.buildCommonParams()).map(new Func1<ResponseData<Map<String, UserStoreInfoEntity>>, UserStoreInfoEntity>() {
            @Override
            public UserStoreInfoEntity call(ResponseData<Map<String, UserStoreInfoEntity>> data) {
                // A failed response is rethrown as an ApiException carrying the server code and
                // message, which RxJava delivers to onError. A successful response with a null or
                // empty map, or one lacking "detail", falls through and emits null.
                if (data.isSuccess()) {
                    Map<String, UserStoreInfoEntity> map = data.getData();
                    if (map != null && !map.isEmpty() && map.containsKey("detail")) {
                        UserStoreInfoEntity entity = map.get("detail");
                        Logger.log("UserService", entity.toString());
                        return entity;
                    }
                } else {
                    throw new ApiException(data.getCode(), data.getMessage());
                }
                return null;
            }
        });
    }
}
