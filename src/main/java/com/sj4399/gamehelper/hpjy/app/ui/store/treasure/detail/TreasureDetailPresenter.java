/*
 * Loads one past treasure's detail by id and pushes it into a DetailView. refresh shows loading
 * and then requests loadPastTreasureDetail, with the subscription bound to the DESTROY lifecycle
 * event. On success it hides loading and then fills in the goods, the winner and the number list,
 * in that order. On error it only shows the error text as a toast.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.detail;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureDetailEntity;

public class TreasureDetailPresenter extends TreasureDetailContract.DetailPresenter {
    /**
     * Fixed at construction and sent with each refresh request.
     */
    private String treasureId;

    public TreasureDetailPresenter(String treasureId) {
        this.treasureId = treasureId;
    }


    @Override
    public void refresh() {
        view.showLoading();

        DataServiceLocator
                .getWelfareApi()
                .loadPastTreasureDetail(treasureId)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The subscriber is untyped; this cast relies on loadPastTreasureDetail
                        // emitting a TreasureDetailEntity.
                        TreasureDetailEntity entity = (TreasureDetailEntity) data;
                        showDetail(entity);
                    }

                    public void showDetail(TreasureDetailEntity entity) {

                        view.hideLoading();
                        view.showGoods(entity.detail);
                        // entity.code goes to both showWinner and showNumbers, so the view
                        // receives the same list twice.
                        view.showWinner(entity.lucky, entity.code);
                        view.showNumbers(entity.code);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Only the message is shown; the numeric code is not used.
                        view.showToast(error);
                    }
                });
    }
}
