/*
 * Starts one request through the shared API service and returns at once. The outcome arrives
 * asynchronously: a successful ResponseData goes to handleData, and a failure only logs its code
 * and message. Nothing is returned to the caller or stored.
 */
package com.sj4399.gamehelper.hpjy.utils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class DataLoader {
    public static void loadData() {
        DataServiceLocator.getApiService().fetchData()
                .compose(RxLifecycle.<ResponseData>applySchedulers())
                .subscribe(new ResponseSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData data) {
                        handleData(data);
                    }

                    public void handleData(ResponseData data) {
                        // A null payload on success is skipped silently, so consume runs only on a
                        // real response.
                        if (data != null) {
                            data.consume();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger.warn("onError()", "code:" + code + ";message:" + message);
                    }
                });
    }
}
