/*
 * Declares the update check, which emits an UpdateEntity for the given channel string.
 */
package com.sj4399.gamehelper.hpjy.data.api.update;

import com.sj4399.gamehelper.hpjy.data.model.UpdateEntity;

import rx.Observable;

public interface UpdateApi {
    Observable<UpdateEntity> getUpdate(String channel);

}
