/*
 * Loads pages of comment notifications from the dynamic-comments API and passes them to the view.
 * Each loadPage call unwraps the response with ApiResultTransformer and ties it to the presenter
 * lifecycle until DESTROY. On success it either replaces the list (page 1) or appends to it, then
 * chooses the footer from hasNext. On error it ends the loading state and reports whether anything
 * has been loaded.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.comments;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.comments.DynamicCommentsEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.event.NoticeReadEvent;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;

public class DynamicCommentsPresenter extends DynamicCommentsContract.Presenter {
    @Override
    public void loadPage(final int page) {
        // items holds what this presenter has loaded. The loading state is shown only while it is
        // empty, so paging through or refreshing a list that is already filled skips it.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getDynamicCommentsApi().loadDynamicComments(page)
                .compose(ApiResultTransformer.<PagedListEntity<DynamicCommentsEntity>>apiResultTransformer())
                .compose(RxLifecycle.<PagedListEntity<DynamicCommentsEntity>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResult((PagedListEntity<DynamicCommentsEntity>) result);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        view.onLoadFinished();
                        // Passes whether nothing has been loaded yet, together with the server
                        // code and message.
                        onLoadFailed(items.isEmpty(), errorCode, errorMessage);
                    }

                    public void handleResult(PagedListEntity<DynamicCommentsEntity> pagedListEntity) {
                        view.onLoadFinished();
                        // A null result only ends the loading state; no data or footer change
                        // follows.
                        if (pagedListEntity != null) {
                            if (page == 1) {
                                // Page 1 clears items first, so a refresh starts over instead of
                                // adding to the old rows.
                                items.clear();
                                if (pagedListEntity.list == null
                                        || pagedListEntity.list.size() == 0) {
                                    view.setData(new ArrayList<DynamicCommentsEntity>());
                                    view.hideFooter();
                                    view.showDialog(ResourceUtil.getString(R.string.no_comment_content),null);
                                    return;
                                }
                                items.addAll(pagedListEntity.list);
                                view.setData(pagedListEntity.list);
                                // NoticeReadEvent with value 3 is posted only after a non-empty
                                // first page.
                                RxBus.getInstance().post(new NoticeReadEvent(3));
                            } else {
                                // Later pages go only to the view's appendData; items is filled
                                // only on page 1.
                                view.appendData(pagedListEntity.list);
                            }
                            // hasNext decides between showLoadMoreFooter and hideFooter.
                            if (pagedListEntity.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }
                });
    }
}
