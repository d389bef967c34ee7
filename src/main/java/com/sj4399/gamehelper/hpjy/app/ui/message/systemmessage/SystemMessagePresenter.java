/*
 * Loads one page of system messages and routes the result to the view. First-page results reset
 * the shared items list, replace the view's data and post a read event. Later pages are appended,
 * and hasNext decides the footer. The request stops at the DESTROY lifecycle event, and errors go
 * to onLoadFailed along with whether any rows were loaded.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.NoticeReadEvent;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.system.SystemMessageEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;

public class SystemMessagePresenter extends SystemMessageContract.Presenter {

    @Override
    public void loadPage(final int page) {
        // showLoading runs only while items is empty, so loading a later page over rows already
        // shown does not trigger it.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The API result transformer is applied first. bindUntilEvent then ends the subscription
        // on DESTROY, so no callback reaches the view after the presenter is destroyed.
        DataServiceLocator.getSystemMessageApi().loadSystemMessages(page)
                .compose(ApiResultTransformer.<PagedListEntity<SystemMessageEntity>>apiResultTransformer())
                .compose(RxLifecycle.<PagedListEntity<SystemMessageEntity>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<SystemMessageEntity>>() {
                    @Override
                    public void onSuccess(PagedListEntity<SystemMessageEntity> data) {
                        handleResult(data);
                    }

                    public void handleResult(PagedListEntity<SystemMessageEntity> result) {
                        view.onLoadFinished();
                        // A null result changes nothing beyond onLoadFinished.
                        if (result != null) {
                            if (page == 1) {
                                // Page 1 empties items before filling it, so a refresh never keeps
                                // rows from an earlier load. A null or empty list clears the view,
                                // shows the no-message dialog and returns early, which skips the
                                // read event and the footer update.
                                items.clear();
                                if (result.list == null || result.list.size() == 0){
                                    view.setData(new ArrayList<SystemMessageEntity>());
                                    view.showDialog(ResourceUtil.getString(R.string.current_no_message),null);
                                    return;
                                }else{
                                    items.addAll(result.list);
                                    view.setData(result.list);

                                    //发送系统消息已读通知
                                    RxBus.getInstance().post(new NoticeReadEvent(5));
                                }
                            } else {
                                // Pages after the first reach the view through appendData, which
                                // the fragment passes on to adapter.addItems.
                                view.appendData(result.list);
                            }

                            // hasNext chooses the footer state: showLoadMoreFooter while more pages
                            // exist, hideFooter after the last one.
                            if (result.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The first argument tells whether items is still empty, which is the same
                        // test that decides showLoading above.
                        view.onLoadFinished();
                        onLoadFailed(items.isEmpty(), code, msg);
                    }
                });
    }
}
