/*
 * Loads prize records page by page and submits a QQ number for unclaimed prizes. Both requests
 * come from the fund service and pass through ApiResultTransformer. Both are bound to the DESTROY
 * lifecycle event, so results arriving after destruction are dropped. Page 1 replaces the view's
 * data and the items list, and later pages are only appended to the view. A successful submission
 * with a returned QQ number calls back to the view's onSubmitSuccess, which asks for a refresh.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.record;

import android.content.Context;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundQqEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;

public class PrizeRecordPresenter extends PrizeRecordContract.Presenter {

    @Override
    public void loadPage(int page) {
        // The loading state is shown only when nothing has been loaded yet, so paging and
        // refreshes over existing rows keep the list visible.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getFundService().getPrizeRecords(page)
            .compose(ApiResultTransformer.apiResultTransformer())
            .compose(
                RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new ResponseSubscriber<PagedListEntity<PrizeRecordEntity>>() {
                @Override
                public void onSuccess(PagedListEntity<PrizeRecordEntity> bean) {
                    handleResult(bean);
                }

                public void handleResult(PagedListEntity<PrizeRecordEntity> bean) {
                    // Called before the null checks, so the loading indicator stops even when the
                    // body or its list is null.
                    view.onLoadFinished();
                    if (bean != null && bean.list != null) {
                        // Page 1 clears items first, so a refresh never mixes old and new rows; an
                        // empty first page shows the empty state instead.
                        if (page == 1) {
                            items.clear();
                            if (bean.list.size() == 0) {
                                view.showEmpty("暂无奖品记录", null);
                            } else {
                                view.setData(bean.list);
                                // items only ever holds page 1, so the isEmpty checks here reflect
                                // whether the first page had rows.
                                items.addAll(bean.list);
                            }
                        } else {
                            view.appendData(bean.list);
                        }
                        // hasNext decides the footer: for example, a page with hasNext true shows
                        // the load-more footer, and the last page hides it.
                        if (bean.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    view.onLoadFinished();
                    // Passes whether any first-page rows are held, together with the error code
                    // and message, to the base class's failure handling.
                    onLoadFailed(items.isEmpty(), code, msg);
                }
            });
    }

    @Override void submitQq(String qq, Context context) {
        DataServiceLocator.getFundService().submitFundQq(qq)
            .compose(ApiResultTransformer.apiResultTransformer())
            .compose(
                RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new DialogSubscriber<FundQqEntity>(context, "提交中...") {
                @Override
                public void onSuccess(FundQqEntity bean) {
                    handleSubmitResult(bean);
                }

                public void handleSubmitResult(FundQqEntity bean) {
                    // Success requires the response to echo back a QQ number; a null body or a
                    // null qq shows a failure message instead.
                    if (bean != null && bean.qq != null) {
                        view.onSubmitSuccess(bean.qq);
                    } else {
                        view.showMessage("提交失败");
                    }
                }
                @Override
                public void onError(int code, String msg) {
                    // The server message is shown first, then the base subscriber's error handling
                    // still runs.
                    view.showMessage(msg);
                    super.onError(code, msg);
                }
            });
    }
}
