/*
 * Requests a news item's favourite status and sends collect or cancel requests through the
 * favourite service, then passes a boolean to the view's setLoading. Both requests run on the
 * schedulers from RxLifecycle.applySchedulers and are bound to the DESTROY lifecycle event, so
 * results that arrive after the screen is destroyed are not delivered. The boolean is true when
 * the status query returns code 10000 or a non-"2" collect succeeds, and false otherwise. Errors
 * from the collect request are shown as toasts through the stored context.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news.detail;

import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.EmptyDataEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class NewsDetailPresenter extends NewsDetailContract.NewsDetailBasePresenter {

    /**
     * Used only to show toasts from the collect callbacks.
     */
    private Context context;

    public NewsDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void refresh() {

    }

    /**
     * action is parsed with Integer.parseInt before any request is built, so a non-numeric value
     * throws NumberFormatException and no query is sent.
     */
    public void favorite(String newsId, String action) {
        DataServiceLocator
                .getFavoriteService()
                .queryCollectStatus(newsId, Integer.parseInt(action))
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The raw response object is cast unchecked. The body is never read; only
                        // the code is used.
                        handleFavoriteResult((ResponseData<EmptyDataEntity>) data);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // A failed status query always passes false, the same as any non-10000
                        // code.
                        view.setLoading(false);
                    }

                    // A null result leaves the view unchanged. Code 10000 passes true and any
                    // other code passes false, so a response with code 10001 sets false.
                    public void handleFavoriteResult(ResponseData<EmptyDataEntity> result) {
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() == 10000) {
                            view.setLoading(true);
                        } else {
                            view.setLoading(false);
                        }
                    }
                });
    }

    @Override
    protected void sendReply(String replyContent, final String newsId, final String type) {
        DataServiceLocator.getFavoriteService()
                .collect(Integer.parseInt(newsId), Integer.parseInt(type), replyContent)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The response body is ignored; only the captured type decides the
                        // outcome.
                        handleCollectResult((ResponseData<EmptyDataEntity>) data);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // On failure the value passed is the opposite of the success value. A
                        // failed type "2" call passes true, and any other failed type passes
                        // false. The server message is then shown as a toast.
                        view.setLoading(type.equals("2"));
                        ToastUtils.show(context, msg);
                    }

                    // Type "2" passes false and shows the cancel text; any other type, for example
                    // "1", passes true and shows the success text.
                    public void handleCollectResult(ResponseData<EmptyDataEntity> result) {
                        if (type.equals("2")) {
                            view.setLoading(false);
                            ToastUtils.show(context, ResourceUtil.getString(R.string.cancel_collect));
                        } else {
                            view.setLoading(true);
                            ToastUtils.show(context, ResourceUtil.getString(R.string.collect_success));
                        }
                    }
                });
    }

}
