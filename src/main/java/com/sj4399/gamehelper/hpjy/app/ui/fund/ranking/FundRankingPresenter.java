/*
 * Loads pages of one fund ranking from the fund service and turns them into view rows. The first
 * page is rebuilt into a fixed layout: a header, the user's own entry built from the response's
 * user fields, a second header, then the ranked list. Later pages are handed to the view for
 * appending. The hasNext flag chooses between the load-more footer and no footer, and errors go to
 * onLoadFailed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.ranking;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundRankingListEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundRankingListHeaderEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundRankingUserEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

/**
 *  排行榜
 */

public class FundRankingPresenter extends FundRankingContract.Presenter {
    /**
     * 排行榜Id
     * "1" 为武则天基金,其余为皮肤基金
     */
    private String rankingType;

    public FundRankingPresenter(String type) {
        this.rankingType = type;
    }

    @Override
    public void loadPage(final int page) {

        if (items.isEmpty()) {
            // The full-screen loading state appears only when items is empty, so paging and
            // refreshes over rows already shown do not blank the list.
            view.showLoading();
        }

        DataServiceLocator.getFundService()
                .getFundRanking(page, rankingType)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<FundRankingUserEntity>() {
                    @Override
                    public void onSuccess(FundRankingUserEntity data) {
                        handleResult(data);
                    }

                    public void handleResult(FundRankingUserEntity data) {
                        view.onLoadFinished();
                        // A null response changes nothing beyond onLoadFinished.
                        if (data != null) {
                            if (page == 1) {
                                // An empty first page shows a dialog and returns before items is
                                // cleared, so earlier rows and the footer stay as they were.
                                if (data.list == null || data.list.isEmpty()) {
                                    view.showDialog("排行榜暂无数据","");
                                    return;
                                }

                                items.clear();

                                // The own entry reuses FundRankingListEntity so the item delegate
                                // can render it at position 1. score maps to integral, and rank
                                // maps to ranking, which the delegate shows as "100+" when it is
                                // empty.
                                FundRankingListEntity entity = new FundRankingListEntity();
                                entity.uid = data.uid;
                                entity.nick = data.nick;
                                entity.integral = data.score;
                                entity.ranking = data.rank;
                                entity.sex = data.sex;

                                // 头部一
                                items.add(new FundRankingListHeaderEntity("我的排名"));
                                // 第一信息
                                items.add(entity);
                                // 头部二
                                items.add(new FundRankingListHeaderEntity("总排名"));

                                items.addAll(data.list);
                                view.setData(items);

                            } else {
                                // items then holds only this page, because the view appends
                                // instead of replacing; a null list appends nothing.
                                items.clear();
                                if (data.list != null) {
                                    items.addAll(data.list);
                                }
                                view.appendData(items);
                            }

                            if (data.hasNext) {
                                view.showLoadMoreFooter();

                            } else {
                                view.hideFooter();
                            }
                        }

                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        view.onLoadFinished();
                        // Passes whether items is empty, along with the error details, to the base
                        // presenter's failure handling.
                        FundRankingPresenter.this.onLoadFailed(items.isEmpty(), errorCode, message);
                    }
                });

    }

}
