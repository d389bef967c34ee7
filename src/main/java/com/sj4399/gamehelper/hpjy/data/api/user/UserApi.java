/*
 * Declares the user account calls: login by auth code or by uid and refresh token, updating
 * nickname, sex or QQ number, and fetching store info. Login and store info emit entities
 * directly, while the updates emit raw ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.api.user;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;

import rx.Observable;

public interface UserApi {
    Observable<UserEntity> login(String code, String uid, String refreshToken);

    Observable<ResponseData> updateNick(String nick);

    Observable<ResponseData> updateSex(int sex);

    Observable<ResponseData> updateQq(String qq);

    Observable<UserStoreInfoEntity> getUserStoreInfo();

}
