/*
 * Loads the users one person follows, page by page, from the follow API and pushes each page to
 * the view. Page 1 resets items and replaces the list; later pages are added to items and
 * appended; the footer follows hasNext. Follow changes are handed to ErrorUtils.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfollow;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * 我的关注列表
 */


public class MyFollowPresenter extends MyFollowContract.FollowPresenter {
    /**
     * Set from the constructor and sent with every page request.
     */
    private String userId = "0";

    public MyFollowPresenter(String userId) {
        this.userId = userId;
    }

    @Override
    public void loadPage(final int page) {
        // The loading state appears only while nothing is listed, so loading later pages keeps the
        // rows visible.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // The subscription ends at DESTROY, so a late response never reaches a torn-down view.
        DataServiceLocator.getMyFollowApi().loadMyFollows(userId, page)
                .compose(ApiResultTransformer.<PagedListEntity<MyFollowEntity>>apiResultTransformer())
                .compose(RxLifecycle.<PagedListEntity<MyFollowEntity>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<MyFollowEntity>>() {
                    @Override
                    public void onSuccess(PagedListEntity<MyFollowEntity> myFollowEntityPagedListEntity) {
                        handleFollowPage(myFollowEntityPagedListEntity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // items.isEmpty() lets the base failure handling tell a failed first load
                        // from a failed later page.
                        onLoadFailed(items.isEmpty(), code, msg);
                    }

                    private void handleFollowPage(PagedListEntity<MyFollowEntity> myFollowEntityPagedListEntity) {
                        view.onLoadFinished();
                        // A null page only ends loading; the rows and footer are left unchanged.
                        if (myFollowEntityPagedListEntity != null) {
                            if (page == 1) {
                                items.clear();
                                // An empty first page shows the no-follow message and returns
                                // before the footer update.
                                if (myFollowEntityPagedListEntity.list == null || myFollowEntityPagedListEntity.list.size() == 0) {
                                    view.showDialog(ResourceUtil.getString(R.string.current_no_follow), null);
                                    return;
                                }
                                items.addAll(myFollowEntityPagedListEntity.list);
                                view.setData(myFollowEntityPagedListEntity.list);
                            } else {
                                // A later page without a list adds nothing to items, but
                                // appendData is still called with it.
                                if (myFollowEntityPagedListEntity.list != null) {
                                    items.addAll(myFollowEntityPagedListEntity.list);
                                }
                                view.appendData(myFollowEntityPagedListEntity.list);
                            }
                            if (myFollowEntityPagedListEntity.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }
                });

    }

    @Override
    void changeFollowState(String uid, int followType, int postion) {
        // Hands the uid, follow type and row position straight to ErrorUtils.
        ErrorUtils.changeFollowState(uid, followType, postion);
    }
}
