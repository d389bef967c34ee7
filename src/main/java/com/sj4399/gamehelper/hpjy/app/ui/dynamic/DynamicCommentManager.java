package com.sj4399.gamehelper.hpjy.app.ui.dynamic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteSuccessEvent;

import rx.Observable;

/**
 * Deletes the user's own dynamics (lists remove the rows from position) and comments (the detail
 * reloads). A refused deletion shows the server's message.
 */
public class DynamicCommentManager {

    /** Deletes the dynamic dynamicId shown at position. */
    public static void updateComment(String dynamicId, int position) {
        send(DataServiceLocator.getDynamicApi().fetchDynamic(dynamicId), new DynamicDeleteSuccessEvent.Info(position));
    }

    /** Deletes the comment commentId. */
    public static void comment(String commentId, int position) {
        send(DataServiceLocator.getDynamicApi().fetchDynamicSummary(commentId), new DynamicDeleteSuccessEvent.Refresh());
    }

    @SuppressWarnings("unchecked")
    private static void send(Observable<ResponseData> request, final Object result) {
        ((Observable<ResponseData<Object>>) (Observable<?>) request)
                .compose(ApiResultTransformer.<Object>apiResultTransformer())
                .subscribe(new ResponseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        RxBus.getInstance().post(result);
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.show(HpjyApplication.getAppContext(), message);
                    }
                });
    }
}
