/*
 * Loads visitor pages for one user id from the visitor API and feeds them to the view. loadPage
 * fetches one page through ApiResultTransformer and stops at DESTROY. On success it replaces the
 * list for page 1 or appends for later pages, then shows or hides the load-more footer.
 * showMessage forwards follow changes to ErrorUtils.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.visitor;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.visitor.VisitorEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class VisitorPresenterImpl extends VisitorContract.VisitorPresenter {
    /**
     * Set from the constructor; the fragment passes in the uid from its arguments.
     */
    private String userId = "0";

    public VisitorPresenterImpl(String userId) {
        this.userId = userId;
    }

    @Override
    public void loadPage(final int page) {

        // The full loading state appears only on a load with no rows held; later pages rely on the
        // footer instead.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getVisitorApi()
                .loadVisitors(page, userId)
                .compose(ApiResultTransformer.apiResultTransformer())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        onPageLoaded((PagedListEntity<VisitorEntity>) data);
                    }

                    public void onPageLoaded(PagedListEntity<VisitorEntity> pagedListEntity) {
                        // Called before any branch, so the loading indicator stops even for a null
                        // or empty page.
                        view.onLoadFinished();
                        if (pagedListEntity != null) {
                            // Page 1 clears the held items and replaces the view's data; any other
                            // page only appends to the view.
                            if (page == 1) {
                                items.clear();
                                // An empty first page shows the no-message dialog and returns
                                // early, so the view's data is not replaced and the footer is left
                                // as it was.
                                if (pagedListEntity.list == null || pagedListEntity.list.size() == 0) {
                                    view.showDialog(ResourceUtil.getString(R.string.current_no_message), null);
                                    return;
                                }
                                items.addAll(pagedListEntity.list);
                                view.setData(pagedListEntity.list);
                            } else {
                                view.appendData(pagedListEntity.list);
                            }
                            // hasNext decides the footer: true shows load-more, false hides it.
                            if (pagedListEntity.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        view.onLoadFinished();
                        // items.isEmpty() tells the base class whether the failure happened with
                        // nothing on screen.
                        onLoadFailed(items.isEmpty(), errorCode, errorMessage);
                    }
                });
    }

    @Override
    void showMessage(String message, int type, int position) {
        // The first argument is the uid the fragment passes in; type and position arrive unchanged
        // from the FollowEvent.
        ErrorUtils.changeFollowState(message, type, position);
    }

}
