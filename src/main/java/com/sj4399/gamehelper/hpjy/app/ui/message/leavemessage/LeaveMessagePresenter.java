/*
 * Loads received leave messages page by page and feeds them to the list view, using code 6 for the
 * API request and for NoticeReadEvent. loadPage unwraps the API result and ties the request to the
 * presenter lifecycle. Data goes to handleResult, and a failure goes to onLoadFailed with whether
 * the list was empty. Only page 1 changes the shared items list.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.leavemessage;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.leavemessage.LeaveMessageEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.event.NoticeReadEvent;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;

public class LeaveMessagePresenter extends LeaveMessageContract.Presenter {

    /**
     * 获取某页数据
     *
     * @param page
     */
    @Override
    public void loadPage(final int page) {
        // The full loading state appears only while nothing is listed.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The second argument 6 is sent with every request; only page changes between calls.
        DataServiceLocator.getLeaveMessageApi().loadLeaveMessages(page, 6)
                .compose(ApiResultTransformer.<PagedListEntity<LeaveMessageEntity>>apiResultTransformer())
                .compose(RxLifecycle.<PagedListEntity<LeaveMessageEntity>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<LeaveMessageEntity>>() {
                    @Override
                    public void onSuccess(PagedListEntity<LeaveMessageEntity> data) {
                        handleResult(data);
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        view.onLoadFinished();
                        // items.isEmpty() tells onLoadFailed whether nothing was listed when the
                        // request failed.
                        onLoadFailed(items.isEmpty(), errCode, msg);
                    }

                    // A null result stops after onLoadFinished and leaves items unchanged.
                    public void handleResult(PagedListEntity<LeaveMessageEntity> data) {
                        view.onLoadFinished();
                        if (data != null) {
                            // Page 1 clears items first. With no rows it shows an empty list and
                            // the no-leave-message notice, then returns before the footer step.
                            if (page == 1) {
                                items.clear();
                                if (data.list == null || data.list.size() == 0) {
                                    view.setData(new ArrayList<LeaveMessageEntity>());
                                    view.showDialog(ResourceUtil.getString(R.string.no_leave_message_content), null);
                                    return;
                                } else {
                                    items.addAll(data.list);
                                    view.setData(data.list);
                                    // Only a non-empty first page posts NoticeReadEvent with code
                                    // 6.
                                    RxBus.getInstance().post(new NoticeReadEvent(6));
                                }

                            } else {
                                // Later pages go only to appendData, so items holds the first
                                // page's rows alone.
                                view.appendData(data.list);
                            }
                            // The last page ends in hideFooter, and any earlier page ends in
                            // showLoadMoreFooter.
                            if (data.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }

                    }
                });
    }
}
