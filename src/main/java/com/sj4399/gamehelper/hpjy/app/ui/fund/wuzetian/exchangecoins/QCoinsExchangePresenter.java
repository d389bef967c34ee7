/*
 * Serves the exchange screen with two requests, both bound to the DESTROY lifecycle event. refresh
 * fetches the package list. When the list has at least one entry, refresh passes the fund amount
 * and the list to showCoins; otherwise it shows a dialog with a retry label. exchange submits the
 * amount and QQ through a DialogSubscriber given a waiting message. On code 10000 it passes the
 * returned total to showExchangeResult and shows a success toast.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.exchangecoins;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundQcoinsEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundTotalEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.android.sword.response.ResponseData;

public class QCoinsExchangePresenter extends QCoinsExchangeContract.Presenter {
    @Override
    public void refresh() {
        view.showLoading();
        DataServiceLocator.getFundService().getQCoinsExchangeList()
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {

                    @Override
                    public void onSuccess(Object data) {
                        handleCoins((ResponseData<FundQcoinsEntity>)data);
                    }

                    public void handleCoins(ResponseData<FundQcoinsEntity> data) {
                        view.hideLoading();
                        // A missing level at any depth counts as no data: a null response, a null
                        // payload, a null list or an empty list each lead to the dialog.
                        if(data == null || data.getData() == null || data.getData().list == null || data.getData().list.isEmpty()){
                            view.showDialog("没有获取到兑换数据~","重试");
                        }else{
                            view.showCoins(data.getData().fundAmount,data.getData().list);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.hideLoading();
                        // A failure only shows a toast. The grid stays unbuilt until a later
                        // refresh succeeds.
                        view.showToast(message);
                    }
                });
    }

    @Override
    void exchange(final String money,final String qq) {
        DataServiceLocator.getFundService().exchangeQCoins(money,qq)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(view.getViewContext(),"请稍等...") {
                    @Override
                    public void onSuccess(Object data) {
                        handleExchangeResult((ResponseData<FundTotalEntity>)data);
                    }

                    public void handleExchangeResult(ResponseData<FundTotalEntity> data) {
                        // 10000: the exchange succeeded
                        if(data != null && data.getCode() == 10000){
                            // data.getData() goes through without a null check, and
                            // showExchangeResult reads its total.
                            view.showExchangeResult(data.getData(),qq);
                            ToastUtils.show(view.getViewContext(),
                                    ResourceUtil.getString(R.string.exchange_qq_coins_success_tips,money));
                        }else if(data != null){
                            ToastUtils.show(view.getViewContext(),data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The base DialogSubscriber handling runs first, and then the message is
                        // shown as a toast.
                        super.onError(code, message);
                        ToastUtils.show(view.getViewContext(),message);
                    }
                });
    }
}
