/*
 * Loads the contact list for the contacts view. loadContacts fetches from the contact API, passes
 * the result through the API result transformer and ties the request to the DESTROY event. A
 * successful result replaces the cached items and is pushed to the view. A failure ends the
 * loading state and reports the error, noting whether any cached items remain.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;

public class ContactsPresenter extends ContactListContract.BaseContactsPresenter {
    private int pageNumber;

    public ContactsPresenter(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public void loadPage(int page) {

    }

    @Override
    void loadContacts() {

        // The loading indicator appears only when nothing is cached, so a reload keeps the current
        // list on screen.
        if (items.isEmpty()) {
            view.showLoading();
        }

        DataServiceLocator.getContactApi().fetchContacts()
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleContacts((PagedListEntity<ContactEntity>) data);
                    }

                    public void handleContacts(PagedListEntity<ContactEntity> contactsEntity) {
                        // onLoadFinished runs on both success and error before the result is
                        // handled.
                        view.onLoadFinished();
                        // A null result only ends loading. Otherwise items is cleared before it is
                        // refilled, so it always matches the latest response.
                        if (contactsEntity != null) {
                            items.clear();
                            items.addAll(contactsEntity.list);
                            view.appendData(contactsEntity.list);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        view.onLoadFinished();
                        // The first argument tells onLoadFailed that there is no cached content to
                        // fall back on.
                        onLoadFailed(items.isEmpty(), errorCode, message);
                    }
                });

    }
}
