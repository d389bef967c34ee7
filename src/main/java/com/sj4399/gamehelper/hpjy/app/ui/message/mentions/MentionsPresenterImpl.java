/*
 * Loads one page of mentions from the mentions API and feeds the result to the view. Page 1 clears
 * the presenter's items, replaces the view data and posts NoticeReadEvent(4), while later pages
 * are appended. The response passes through ApiResultTransformer, and the subscription stops at
 * the DESTROY lifecycle event. Both success and error end the view's loading state first.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.mentions;

import android.util.Log;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.NoticeReadEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.mentions.MentionsEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;

public class MentionsPresenterImpl extends MentionsContract.MentionsPresenter {

    @Override
    public void loadPage(final int page) {
        // The loading state is shown only when nothing has loaded yet, so paging or refreshing
        // over an existing list leaves it visible.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getMentionsApi()
                .loadMentions(page)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object mentionsEntity) {
                        handleResult((PagedListEntity) mentionsEntity);
                    }

                    public void handleResult(PagedListEntity<MentionsEntity> mentions) {
                        // Loading ends before anything else, even for a null result, which then
                        // changes nothing more.
                        view.onLoadFinished();
                        if (mentions != null) {
                            // page is final so this callback sees the page number that was
                            // requested.
                            if (page == 1) {
                                items.clear();
                                // Empty first page: show an empty list and the no_at_content
                                // dialog, then return before the footer is set.
                                if (mentions.list == null || mentions.list.size() == 0) {
                                    view.setData(new ArrayList<MentionsEntity>());
                                    view.showDialog(ResourceUtil.getString(R.string.no_at_content), null);
                                    return;
                                }
                                items.addAll(mentions.list);
                                view.setData(mentions.list);
                                // Posted only after a first page that has rows.
                                RxBus.getInstance().post(new NoticeReadEvent(4));
                            } else {
                                view.appendData(mentions.list);
                            }

                            // hasNext chooses showLoadMoreFooter when more pages exist and hideFooter
                            // when this page was the last.
                            if (mentions.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // onLoadFailed is told whether the list is still empty; for example, it
                        // gets true when the very first load fails.
                        view.onLoadFinished();
                        // Logs under the tag code+message with the two values joined, so code 500
                        // and message "error" log as 500error.
                        Log.i("code+message", code + message);
                        onLoadFailed(items.isEmpty(), code, message);
                    }
                });
    }
}
