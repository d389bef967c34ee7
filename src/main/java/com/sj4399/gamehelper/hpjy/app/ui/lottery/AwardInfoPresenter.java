/*
 * Sends award claim details and exchange details to the skin API, each behind a progress dialog,
 * and reports the outcome as a PrizeSendEvent on RxBus instead of calling the view. Both requests
 * use applySchedulers and stop at the DESTROY lifecycle event. The posted code is 0 on success, 2
 * when the failure code equals API_ERROR_PRIZE_EXPIRED and 1 for any other failure. refresh does
 * nothing.
 */
package com.sj4399.gamehelper.hpjy.app.ui.lottery;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.event.PrizeSendEvent;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.exception.ApiException;

public class AwardInfoPresenter extends WinningContract.WinningPresenterBase {

    @Override
    public void refresh() {

    }

    @Override
    void submitLottery(String username, String gamename, String levels) {
        // view.getViewContext() supplies the dialog's context, so a view must be attached before
        // this is called.
        DataServiceLocator.getSkinApi().submitSkinFlag(username, gamename, levels)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(view.getViewContext(), "正在提交中奖信息...") {

                    @Override
                    public void onSuccess(ResponseData data) {
                        handleResponse(data);
                    }

                    // A failed response whose code equals API_ERROR_PRIZE_EXPIRED posts 2 and any
                    // other failure posts 1. An event is posted only from onSuccess.
                    public void handleResponse(ResponseData data) {
                        int code;
                        if (data.isSuccess()) {
                            code = 0;
                        } else {
                            if (data.getCode() == ApiException.API_ERROR_PRIZE_EXPIRED) {
                                code = 2;
                            } else {
                                code = 1;
                            }
                        }
                        RxBus.getInstance().post(new PrizeSendEvent(code));
                    }
                });
    }


    @Override
    void submitExchange(String code, String phone) {
        // Same flow as submitLottery with bindSkinQq; the int code declared in handleResponse is a
        // separate variable from the code parameter sent to the API.
        DataServiceLocator.getSkinApi().bindSkinQq(code, phone)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(view.getViewContext(), "正在提交兑换信息...") {

                    @Override
                    public void onSuccess(ResponseData data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ResponseData data) {
                        int code;
                        if (data.isSuccess()) {
                            code = 0;
                        } else {
                            if (data.getCode() == ApiException.API_ERROR_PRIZE_EXPIRED) {
                                code = 2;
                            } else {
                                code = 1;
                            }
                        }
                        RxBus.getInstance().post(new PrizeSendEvent(code));
                    }
                });
    }
}
