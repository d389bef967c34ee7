/*
 * Presenter for the settings screen that adds one network action to the share presenter.
 * postMessageSetting submits the given value, runs on the schedulers from applySchedulers, and
 * stops at DESTROY. It reports the outcome only by posting a MessageSettingEvent on RxBus, which
 * SettingsActivity listens for to keep or revert its switch.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.app.uicomm.share.ShareContract.SharePresenter;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.event.MessageSettingEvent;

/**
 * 设置界面
 */
public class SettingsPresenter extends SharePresenter {

    public void postMessageSetting(String messageSetting) {
        DataServiceLocator.getActionSource().submitAction(messageSetting)
                .compose(RxLifecycle.<ResponseData>applySchedulers())
                .compose(RxLifecycle.<ResponseData>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData response) {
                        // Only code 10000 counts as success. Any other code, or a null response,
                        // posts a failed event; with no response, the event's message is null.
                        if (response != null && response.getCode() == 10000) {
                            RxBus.getInstance().post(new MessageSettingEvent(response.getMessage(), true));
                        } else {
                            RxBus.getInstance().post(new MessageSettingEvent(response == null ? null : response.getMessage(), false));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Request errors also post a failed event carrying the error text, so the
                        // screen restores the switch to its stored value.
                        RxBus.getInstance().post(new MessageSettingEvent(msg, false));
                    }
                });
    }

}
