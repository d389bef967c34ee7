/*
 * Contract for a call that sends one string and returns untyped ResponseData.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.setting;

import com.sj4399.android.sword.response.ResponseData;

import rx.Observable;

public interface ActionSource {
    Observable<ResponseData> submitAction(String uid);
}
