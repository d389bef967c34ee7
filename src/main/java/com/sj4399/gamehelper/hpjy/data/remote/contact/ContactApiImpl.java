/*
 * Implements the contact contract with a Retrofit-backed AtService built once in the constructor,
 * and passes the common request parameters to it on each fetch.
 */
package com.sj4399.gamehelper.hpjy.data.remote.contact;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.remote.RequestSigner;
import com.sj4399.gamehelper.hpjy.data.api.AtService;

import rx.Observable;

public class ContactApiImpl implements ContactApi {
    private AtService api;

    public ContactApiImpl() {
        api = RetrofitFactory.createApi(AtService.class);
    }

    @Override
    public Observable<ResponseData<PagedListEntity<ContactEntity>>> fetchContacts() {
        // Sends only the parameters from buildCommonParams, with no page number or filter, so
        // every call asks for the same list.
        return api.getAtContacts(RequestSigner.buildCommonParams());
    }
}
