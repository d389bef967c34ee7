/*
 * Loads the skin list for SkinListActivity. refresh shows loading and fetches from the skin API.
 * On success it hides loading and passes the entity to showSkins; on error it shows the message as
 * a toast.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.list;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinListEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class SkinListPresenter extends SkinListContract.Presenter {


    @Override
    public void refresh() {
        view.showLoading();
        DataServiceLocator.getSkinApi().getSkinList()
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The response arrives untyped, so it is cast to SkinListEntity here.
                        onSkinsLoaded((SkinListEntity) data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showToast(msg);
                    }

                    public void onSkinsLoaded(SkinListEntity skinListEntities) {
                        view.hideLoading();
                        view.showSkins(skinListEntities);
                    }
                });
    }

}
