/*
 * Sends a new post to the dynamic API and reports the outcome to the view. The request uses the
 * schedulers from RxLifecycle.applySchedulers, is dropped when the lifecycle subject emits
 * DESTROY, and shows a progress dialog with the publishing text while it is pending. The reply
 * code selects one of three paths. Success shows a toast and clears the input, not logged in
 * starts the login flow, and any other code shows the server message as an error.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.exception.ApiException;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class DynamicEditPresenterImpl extends DynamicEditContract.DynamicEditPresenter {
    private static final String TAG = "b";
    /**
     * Must be an Activity whenever the not-logged-in branch can run, because it is cast to one
     * there.
     */
    private Context context;

    public DynamicEditPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    void publishDynamic(String content, List<String> images, String atUsers, String topics, String challengeInfo, String id, String tag) {
        DataServiceLocator.getDynamicApi().publishDynamic(content, images, atUsers, topics, challengeInfo, id, tag)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(context, ResourceUtil.getString(R.string.dynamic_publishing)) {
                    @Override
                    public void onSuccess(Object o) {
                        // The raw result is assumed to be a ResponseData, so any other type would
                        // throw a ClassCastException here.
                        handleResponse((ResponseData) o);
                    }

                    public void handleResponse(ResponseData entityResponseData) {
                        if (entityResponseData.getCode() == 10000) {
                            // An empty server message falls back to the local success string.
                            if (TextUtils.isEmpty(entityResponseData.getMessage())) {
                                ToastUtils.show(context, ResourceUtil.getString(R.string.dynamic_edit_toast_send_success));
                            } else {
                                ToastUtils.show(context, entityResponseData.getMessage());
                            }
                            view.clearInput();
                        } else if (ApiException.API_ERROR_NO_LOGIN == entityResponseData.getCode()) {
                            // Not logged in: open the login flow
                            UserManager.getInstance().login((Activity) context);
                        } else {
                            view.showError(entityResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The base subscriber handles the error first, and the view then receives
                        // the same message.
                        super.onError(code, message);
                        view.showError(message);
                    }
                });
    }

    @Override
    public void refresh() {
    }
}
