/*
 * Loads the new-fans message list page by page from the network and feeds it to the fans view. The
 * presenter's shared items list is kept in step with what page 1 shows. loadPage sends the
 * request, unwraps the API result and ties the subscription to the presenter lifecycle. Success
 * goes to handleResult and failure goes to onLoadFailed. Follow toggles are handed straight to a
 * shared helper.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.fans;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.event.NoticeReadEvent;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;

public class FansPresenter extends FansContract.Presenter {
    /**
     * 获取某页数据
     *
     * @param page
     */
    @Override
    public void loadPage(final int page) {
        // The full loading state appears only while nothing is listed, so paging or refreshing
        // over existing rows does not cover them.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // bindUntilEvent ends the subscription when the lifecycle subject emits DESTROY, so no
        // callback reaches a destroyed view.
        DataServiceLocator.getNewFansMessageApi().loadNewFans(page)
                .compose(ApiResultTransformer.<PagedListEntity<NewFansEntity>>apiResultTransformer())
                .compose(RxLifecycle.<PagedListEntity<NewFansEntity>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<NewFansEntity>>() {
                    @Override
                    public void onSuccess(PagedListEntity<NewFansEntity> data) {
                        handleResult(data);
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        view.onLoadFinished();
                        // items.isEmpty() tells onLoadFailed whether the failure happened with
                        // nothing on screen.
                        onLoadFailed(items.isEmpty(), errCode, msg);
                    }

                    // A null result only runs onLoadFinished; the list and paging state stay as they
                    // were.
                    public void handleResult(PagedListEntity<NewFansEntity> data) {
                        view.onLoadFinished();
                        if (data != null) {
                            // Page 1 replaces everything, so items is cleared first and a refresh
                            // does not keep rows from the previous load.
                            if (page == 1) {
                                items.clear();
                                // An empty first page gives the view an empty list and shows the
                                // no-fans notice, then returns before the footer step, so neither
                                // footer call is made.
                                if (data.list == null || data.list.size() == 0) {
                                    view.setData(new ArrayList<NewFansEntity>());
                                    view.showDialog(ResourceUtil.getString(R.string.no_fans_content), null);
                                    return;
                                } else {
                                    items.addAll(data.list);
                                    view.setData(data.list);
                                    // Only a non-empty first page posts NoticeReadEvent with code
                                    // 2; later pages never post it.
                                    RxBus.getInstance().post(new NoticeReadEvent(2));
                                }
                            } else {
                                // Later pages go only to appendData, so items is filled on page 1
                                // alone.
                                view.appendData(data.list);
                            }
                            // hasNext decides which paging call ends the load: showLoadMoreFooter while
                            // more pages exist, hideFooter after the last one.
                            if (data.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }
                });
    }

    @Override
    void changeFollowState(String uid, int followCode, int position) {
        // Passes the uid, follow code and row position unchanged to ErrorUtils; items is not
        // touched.
        ErrorUtils.changeFollowState(uid, followCode, position);
    }
}
