/*
 * Sends feedback through DataServiceLocator's feedback source and reports the result back to the
 * view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings.suggestion;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class FeedBackPresenterImpl extends FeedBackContract.FeedBackPresenter {
    @Override
    public void submitFeedback(String contact, String content) {
        // bindUntilEvent ends the subscription when the DESTROY event fires on lifecycleSubject,
        // so a response that arrives later does not call into the view.
        DataServiceLocator.getFeedbackSource().sendFeedback(contact, content)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<EmptyDataEntity>(view.getActivity(), "正在提交中...") {
                    @Override
                    public void onSuccess(EmptyDataEntity emptyDataEntity) {
                        handleSuccess(emptyDataEntity);
                    }

                    public void handleSuccess(EmptyDataEntity emptyDataEntity) {
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        // super.onError runs first, so the base subscriber keeps its own error
                        // handling; then the view is told to show the failure toast.
                        super.onError(errCode, msg);
                        view.onSubmitFailure();
                    }
                });
    }

    @Override
    public void refresh() {

    }


}
