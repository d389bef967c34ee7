/*
 * Contract for loading the contact list as one paged result, wrapped in ResponseData and delivered
 * through an Observable.
 */
package com.sj4399.gamehelper.hpjy.data.remote.contact;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;

import rx.Observable;

public interface ContactApi {
    Observable<ResponseData<PagedListEntity<ContactEntity>>> fetchContacts();
}
