/*
 * Loads one page of praise through getReplyApi's loadReplies and feeds the result to the view.
 * Page 1 clears the presenter's items, replaces the view data and posts NoticeReadEvent(1), while
 * later pages are appended. The response passes through ApiResultTransformer, and the subscription
 * stops at the DESTROY lifecycle event. Both success and error end the view's loading state first.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.praise;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.NoticeReadEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.praise.PraiseEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;

public class PraisePresenterImpl extends PraiseContract.PraisePresenter {

    @Override
    public void loadPage(final int page) {
        // The loading state is shown only when nothing has loaded yet, so paging or refreshing
        // over an existing list leaves it visible.
        if (items.isEmpty()){
            view.showLoading();
        }
        DataServiceLocator.getReplyApi()
                .loadReplies(page)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object praiseEntity) {
                        handleResult((PagedListEntity) praiseEntity);
                    }

                    public void handleResult(PagedListEntity<PraiseEntity> praiseEntity) {
                        // Loading ends before anything else, even for a null result, which then
                        // changes nothing more.
                        view.onLoadFinished();
                        if (praiseEntity != null) {
                            // page is final so this callback sees the page number that was
                            // requested.
                            if (page == 1){
                                items.clear();
                                // Empty first page: show an empty list and the no_praise_content
                                // dialog, then return before the footer is set.
                                if (praiseEntity.list == null || praiseEntity.list.size() ==0){
                                    view.setData(new ArrayList<PraiseEntity>());
                                    view.showDialog(ResourceUtil.getString(R.string.no_praise_content), null);
                                    return;
                                }
                                items.addAll(praiseEntity.list);
                                view.setData(praiseEntity.list);
                                // Posted only after a first page that has rows.
                                RxBus.getInstance().post(new NoticeReadEvent(1));
                            }else {
                                view.appendData(praiseEntity.list);
                            }

                            // hasNext chooses showLoadMoreFooter when more pages exist and hideFooter
                            // when this page was the last.
                            if (praiseEntity.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.onLoadFinished();
                        // onLoadFailed is told whether the list is still empty; for example, it
                        // gets true when the very first load fails and false when a later page
                        // fails.
                        onLoadFailed(items.isEmpty() , code, message);
                    }
                });
    }

}
