/*
 * Base subscriber for API calls that turns any Rx error into an error code and message for
 * subclasses, which implement onSuccess and onError(int, String). Network-level failures
 * (timeouts, refused connections, HTTP error statuses, unresolved hosts) map to one network code.
 * ApiException keeps its own code and message, and anything else becomes the server-error code.
 */
package com.sj4399.gamehelper.hpjy.data.network;

import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.AccountOfflineEvent;
import com.sj4399.gamehelper.hpjy.exception.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "ResponseSubscriber";

    @Override public void onCompleted() {
        Logger.log(TAG, "onCompleted");
    }

    @Override public void onError(Throwable e) {
        Logger.log(TAG, "error=" + e.getMessage() + ",e" + e);
        //网络类异常、api异常与其他异常分别处理
        if (e instanceof SocketTimeoutException
                || e instanceof ConnectException
                || e instanceof HttpException
                || e instanceof UnknownHostException) {
            onError(ApiException.CODE_NETWORK_ERROR, ApiException.MSG_NETWORK_ERROR);
        } else if (e instanceof ApiException) {
            processApiException((ApiException) e);
        } else {
            onError(ApiException.CODE_SERVER_ERROR, ApiException.MSG_SERVER_ERROR);
        }
    }

    private void processApiException(ApiException e) {
        // Some codes cause side effects before the subclass is told: 20002 shows the server
        // message as a toast, and the two auth codes clear the stored user and post an
        // AccountOfflineEvent on the bus.
        switch (e.getCode()) {
            case 20002:
                ToastUtils.show(HpjyApplication.getAppContext(), e.getMessage());
                break;
            case ApiException.API_ERROR_AUTH:
            case ApiException.API_ERROR_NO_LOGIN:
                //清除用户信息并发送账号下线事件
                UserManager.getInstance().clearUser();
                RxBus.getInstance().post(new AccountOfflineEvent());
                break;
            default:
                break;
        }

        // Runs for every code, including those handled above, so subclasses always see the error.
        onError( e.getCode(), e.getMessage());
    }

    @Override public void onNext(T data) {
        // Values go unchanged to onSuccess, so a subclass that overrides onNext must call super
        // for onSuccess to keep running.
        onSuccess(data);
    }

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String message);

}
