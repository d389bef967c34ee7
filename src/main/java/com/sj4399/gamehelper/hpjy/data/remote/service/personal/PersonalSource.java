/*
 * Contract for the personal-page data. The read calls for home dynamics, energy and paged messages
 * return typed ResponseData. The four message write calls return raw ResponseData with no payload
 * type. PersonalRepository implements it against the remote API.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.personal;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.personal.EnergyEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalMessageIndexEntity;

import rx.Observable;

public interface PersonalSource {

    Observable<ResponseData<PersonalHomePageIndexEntity>> loadPersonalHomePage(String uid, int page);

    Observable<ResponseData<EnergyEntity>> loadEnergy(String uid);

    Observable<ResponseData<PersonalMessageIndexEntity>> loadPersonalMessages(int page, String uid);

    Observable<ResponseData> removeMessage(String commentId);

    Observable<ResponseData> postMessage(String uid, String content);

    Observable<ResponseData> replyMessage(String uid, String content);

    Observable<ResponseData> postTypedComment(String id, String type, String content);

}
