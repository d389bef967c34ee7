/*
 * Loads one goods detail by id and delivers it to the detail view. refresh shows loading, calls
 * the welfare API with the stored id on the schedulers from applySchedulers, and drops the result
 * once DESTROY is emitted. On success it hides loading and passes a non-null result on; on failure
 * it only shows the message as a toast.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.detail;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.welfare.GoodsDetailWrapperEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;

/**
 * 类名：ExchangeDetailPresenter<br>
 */

public class ExchangeDetailPresenter extends ExchangeDetailContract.Presenter {

    /**
     * Set once by the constructor and reused by every refresh.
     */
    public String goodsId;

    public ExchangeDetailPresenter(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void refresh() {
        view.showLoading();

        // Each call subscribes anew, so repeated refreshes make independent requests for the same
        // id.
        DataServiceLocator.getWelfareApi().loadExchangeDetail(goodsId)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<GoodsDetailWrapperEntity>() {
                    @Override
                    public void onSuccess(GoodsDetailWrapperEntity t) {
                        onDetailLoaded(t);
                    }

                    public void onDetailLoaded(GoodsDetailWrapperEntity goodsDetail) {
                        view.hideLoading();
                        // A null body still hides loading but leaves the views unchanged.
                        if (goodsDetail != null) {
                            view.showGoodsDetail(goodsDetail);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        view.showToast(message);
                    }
                });
    }
}
