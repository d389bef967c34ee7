/*
 * Loads strategy news pages for the selected hero job and hero and pushes them to
 * HomeStrategyView. loadNews stores the new ids, clears the cached items when either id changed,
 * and then calls refresh; loadPage requests a page for the stored ids, and its handler updates the
 * tabs, the list and the footer. The items list holds only the first page, and whether it is empty
 * decides if loading is shown and how failures are reported.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.strategy;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.StrategyInfoEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class HomeStrategyPresenterImpl extends HomeStrategyContract.Presenter {

    private boolean heroChanged = false;

    private String heroJobId = "";                               //英雄职业id
    private String heroId = "";                   //英雄id


    public void loadNews(String heroJobId, String heroId) {
        // A different job id, or the same job with a different hero id, counts as a change and
        // drops the cached items; for example, job "1" with hero "" followed by job "1" with hero
        // "5" clears them.
        if (!this.heroJobId.equals(heroJobId)) {
            heroChanged = true;
            items.clear();
        } else if (this.heroJobId.equals(heroJobId) && !this.heroId.equals(heroId)) {
            heroChanged = true;
            items.clear();
        } else {
            heroChanged = false;
        }
        this.heroJobId = heroJobId;
        this.heroId = heroId;
        refresh();
    }


    @Override
    public void loadPage(int page) {
        // Loading is shown only when nothing is cached, which covers the first load and any
        // selection change.
        if (items.isEmpty()) {
            view.showLoading();
        }

        // The request is bound to the lifecycle subject until its DESTROY event.
        DataServiceLocator.getNewsApi().loadHeroJobs(heroJobId, heroId, page)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleStrategy((StrategyInfoEntity) data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // The first argument tells the failure handler whether the list has
                        // nothing to show.
                        onLoadFailed(items.isEmpty(), code, msg);
                    }

                    /**
                     *
                     * 处理数据
                     */
                    public void handleStrategy(StrategyInfoEntity strategyInfoEntity) {//取得新闻list
                        view.onLoadFinished();//显示进度条

                        // Tabs are sent again on every page whose response carries heroJob, not
                        // only on the first.
                        if (null != strategyInfoEntity.heroJob) {

                            Logger.log("HomeStrategyPresenter", strategyInfoEntity.heroJob.toString());
                            view.showTabs(strategyInfoEntity.heroJob);//显示英雄职业tabs
                        }
                        List<NewsInfoEntity> newsInfoEntities = strategyInfoEntity.list;
                        // A null list on page 1 shows the empty-state dialog and leaves items as
                        // they are; later pages go to setData, which the fragment appends, and are
                        // not added to items.
                        if (page == 1 && strategyInfoEntity.list == null) {
                            view.showDialog(ResourceUtil.getString(R.string.lce_state_empty), null);
                        } else if (page == 1) {
                            // items takes the page's entries, so items.isEmpty() stays true
                            // for an empty first page.
                            items.clear();
                            items.addAll(strategyInfoEntity.list);
                            view.appendData(newsInfoEntities); //更新UI（刷新资讯）
                        } else {
                            view.setData(newsInfoEntities); //更新UI（刷新资讯）
                        }
                        /* 上拉加载进度信息*/
                        if (strategyInfoEntity.hasNext) {
                            view.showLoadMoreFooter();
                        } else {
                            view.hideFooter();
                        }

                    }
                });
    }
}
