/*
 * Loads the fund summary on each refresh and sends the result to the view. A non-null entity goes
 * to showFundInfo, and a null one opens an error dialog. A failure opens a dialog or a toast,
 * chosen by its error code. The firstLoad flag is shared between refresh and the success callback
 * and limits the loading indicator to loads before the first success. The subscription is bound to
 * the DESTROY event of lifecycleSubject.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundSkinDataEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class WuzetianFundPresenter extends WuzetianContract.WuzetianPresenter {
    /**
     * Becomes false only after a successful load. An error leaves it true, so the next refresh
     * shows the loading indicator again.
     */
    private boolean firstLoad = true;

    @Override
    public void refresh() {
        if(firstLoad){
            view.showLoading();
        }

        DataServiceLocator.getFundService().getFundInfo()
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast needs the service to emit a FundSkinDataEntity. Any other
                        // payload type throws ClassCastException here.
                        onFundLoaded((FundSkinDataEntity) data);
                    }

                    public void onFundLoaded(FundSkinDataEntity data) {
                        view.hideLoading();
                        firstLoad = false;
                        if(data != null){
                            view.showFundInfo(data);
                        }else{
                            view.showDialog("数据错误","");
                        }
                    }


                    @Override
                    public void onError(int code, String message) {
                        view.hideLoading();
                        // 30000: the app is running on a phone emulator
                        if (code == 30000) {
                            view.showDialog(ResourceUtil.getString(R.string.tip_app_can_not_open_at_phone_simulator), "");
                        } else if (code == 10078) {
                            view.showDialog(message,"");
                        } else {
                            view.showToast(message);
                        }
                    }
                });
    }
}
