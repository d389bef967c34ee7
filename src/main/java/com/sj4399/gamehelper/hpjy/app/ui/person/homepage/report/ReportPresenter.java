/*
 * Sends a comment report. If a login is needed, the method stops; otherwise it posts comment id,
 * reason and text through the personal data source. The request runs on the RxLifecycle
 * schedulers, stays bound until the DESTROY event, and is observed by a progress-dialog
 * subscriber. A result code of 10000 shows a success toast and calls onReportSuccess; a null
 * result or any other code shows a failure toast, and errors show their message.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.report;

import android.app.Activity;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class ReportPresenter extends ReportContract.ReportBasePresenter {


    @Override
    public void refresh() {

    }

    public void submitReport(String commentId, String reason, String content) {
        // The view context must be an Activity, because the login check needs one.
        Activity activity = (Activity) view.getViewContext();
        // stop here when a login is required first
        if (UserManager.getInstance().loginIfNeeded(activity)) {
            return;
        }

        // Binding until DESTROY keeps the toast and view callbacks from running after the screen
        // is destroyed.
        DataServiceLocator.getPersonalSource().postTypedComment(commentId, reason, content)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber(view.getViewContext(), "请稍等...") {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ResponseData) data);
                    }

                    public void handleResponse(ResponseData result) {
                        // A null result takes the failure branch instead of throwing.
                        if (result != null && result.getCode() == 10000) {
                            ToastUtils.show(view.getViewContext(), ResourceUtil.getString(R.string.team_chatting_report_success));
                            view.onReportSuccess();
                        } else {
                            ToastUtils.show(view.getViewContext(), ResourceUtil.getString(R.string.team_chatting_report_fail));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Super runs first, so the dialog subscriber's own error handling happens
                        // before the message toast.
                        super.onError(errorCode, msg);
                        ToastUtils.show(view.getViewContext(), msg);
                    }
                });
    }
}
