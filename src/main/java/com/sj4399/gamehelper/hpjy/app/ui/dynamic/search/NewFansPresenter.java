/*
 * Loads pages of fan search results for the current keyword and hands them to the FansSearch view.
 * Call setKeyword before loadPage, because the keyword starts as an empty string and every request
 * sends it. Each request passes through ApiResultTransformer and is bound to the presenter
 * lifecycle, so it is unsubscribed at DESTROY. Page 1 replaces the shared items list and the
 * view's data, while later pages are only appended to the view. loadFans sends follow changes to
 * ErrorUtils.changeFollowState.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;

public class NewFansPresenter extends FansSearchContract.FansSearchPresenter {
    private String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void loadPage(final int page) {
        // The full loading state appears only when nothing is listed yet. With items present, the
        // current list stays on screen while the page loads.
        if (items.isEmpty())
            view.showLoading();
        DataServiceLocator
                .getFansApi().searchFans(page, keyword)
                .compose(ApiResultTransformer.<PagedListEntity<NewFansEntity>>apiResultTransformer())
                .compose(RxLifecycle.<PagedListEntity<NewFansEntity>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<NewFansEntity>>() {
                    @Override
                    public void onSuccess(final PagedListEntity<NewFansEntity> result) {
                        onPageLoaded(result);
                    }

                    public void onPageLoaded(final PagedListEntity<NewFansEntity> result) {
                        // onLoadFinished runs before the null check so the refresh indicator stops
                        // even when the result is null. A null result changes nothing else,
                        // including the footer.
                        view.onLoadFinished();
                        if (result != null) {
                            if (page == 1) {
                                // Page 1 starts over. An empty page gives the view an empty list
                                // and a "find_nothing" dialog, then returns before the footer is
                                // touched.
                                items.clear();
                                if (result.list == null || result.list.size() == 0) {
                                    view.setData(new ArrayList<NewFansEntity>());
                                    view.showDialog(ResourceUtil.getString(R.string.find_nothing), null);
                                    return;
                                } else {
                                    items.addAll(result.list);
                                    view.setData(result.list);
                                }
                            }else {
                                // Later pages go to the view only, so items keeps just the page 1
                                // entries that the empty check above and in onError looks at.
                                view.appendData(result.list);
                            }

                            // hasNext decides between showLoadMoreFooter and hideFooter at the end of the
                            // list.
                            if (result.hasNext)
                                view.showLoadMoreFooter();
                            else
                                view.hideFooter();

                        }
                    }

                    @Override
                    public void onError(final int code, final String message) {
                        view.onLoadFinished();
                        // Passing items.isEmpty() lets the base presenter tell a failure with
                        // nothing shown apart from one that happens over an existing list.
                        onLoadFailed(items.isEmpty(), code, message);
                    }
                });
    }

    @Override
    void loadFans(String uid, int type, int position) {
        ErrorUtils.changeFollowState(uid, type, position);

    }

}
