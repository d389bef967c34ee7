package com.sj4399.gamehelper.hpjy.app.ui.dynamic;

import android.app.Activity;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.DynamicDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.person.homepage.PersonalHomePageActivity;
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

    /** Deletes the dynamic dynamicId shown at position; the result is the class of the screen on top, which asked. */
    public static void updateComment(String dynamicId, int position) {
        Activity asker = ActivityStack.getInstance().getTopActivity();
        send(DataServiceLocator.getDynamicApi().deleteDynamic(dynamicId), asker instanceof DynamicDetailActivity ? new DynamicDeleteSuccessEvent.Success()
                : asker instanceof PersonalHomePageActivity ? new DynamicDeleteSuccessEvent.Info(position) : new DynamicDeleteSuccessEvent.DeleteSuccessData(position));
    }

    /** Deletes the comment commentId. */
    public static void comment(String commentId, int position) {
        send(DataServiceLocator.getDynamicApi().deleteComment(commentId), new DynamicDeleteSuccessEvent.Refresh());
    }

    /** Sends request; on success posts result, on a refusal shows the server's message. */
    @SuppressWarnings("unchecked")
    static void send(Observable<ResponseData> request, final Object result) {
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
