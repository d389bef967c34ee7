/*
 * Loads a treasure's detail by id with loadTreasureDetail and shows its goods and number list on a
 * DetailView. Unlike TreasureDetailPresenter, it never calls showWinner. The subscription is bound
 * to DESTROY. On error it only shows the error text as a toast.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.detail;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureDetailEntity;

public class TreasureRecordPresenter extends TreasureDetailContract.DetailPresenter {
    private String treasureId;

    public TreasureRecordPresenter(String treasureId) {
        this.treasureId = treasureId;
    }

    @Override
    public void refresh() {
        view.showLoading();
        DataServiceLocator.getWelfareApi()
                .loadTreasureDetail(treasureId)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        // This cast relies on loadTreasureDetail emitting a TreasureDetailEntity.
                        TreasureDetailEntity entity = (TreasureDetailEntity) o;
                        showDetail(entity);
                    }

                    public void showDetail(TreasureDetailEntity entity) {
                        // Loading is hidden before the content is filled in.
                        view.hideLoading();
                        view.showGoods(entity.detail);
                        view.showNumbers(entity.code);
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.showToast(error);
                    }
                });
    }
}
