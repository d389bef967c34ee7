/*
 * Declares the MVP contract for the contact list: a view that receives lists of ContactEntity, and
 * a list presenter that must also implement loadContacts.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;

import java.util.List;

public interface ContactListContract {

    interface ContactsView extends DataView<List<ContactEntity>> {
    }

    abstract class BaseContactsPresenter extends BaseListPresenter<ContactListContract.ContactsView> {
        abstract void loadContacts();
    }
}
