package com.sj4399.gamehelper.hpjy.app.ui.dynamic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.event.DynamicInfoPraiseEvent;

import rx.Observable;

/**
 * Sends praises: of a dynamic (the result names the row that asked) and of a comment (the detail
 * reloads). A refused praise shows the server's message.
 */
public class DynamicPraiseManager {

    /** Praises the dynamic dynamicId shown at position. */
    public static void updatePraise(String dynamicId, final int position) {
        send(DataServiceLocator.getPraiseApi().addPraise(dynamicId), new DynamicInfoPraiseEvent.Info(position));
    }

    /** Praises the comment commentId. */
    public static void praise(String commentId, int position) {
        send(DataServiceLocator.getPraiseApi().removePraise(commentId), new DynamicInfoPraiseEvent.Refresh());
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
