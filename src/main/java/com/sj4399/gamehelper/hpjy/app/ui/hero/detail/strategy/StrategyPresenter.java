/*
 * Loads a hero's strategy items page by page and feeds them to the view. Page 1 resets state and
 * the list, and puts in a single empty-state item when no items come back; later pages are
 * appended as they arrive. The base class's items collection records whether anything has loaded
 * yet, which decides whether a loading indicator appears and how failures are reported.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.strategy;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailStrategyEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class StrategyPresenter extends StrategyContract.Presenter {

    public String heroId;
    /**
     * Holds the first page's items, or the lone placeholder. Later pages go straight to the view
     * and are not kept here.
     */
    private List<DisplayItem> strategies = new ArrayList<>();

    public StrategyPresenter(String heroId) {
        this.heroId = heroId;
    }

    @Override
    public void loadPage(int page) {
        // The loading state appears only before any page has been stored, so refreshes and further
        // pages load without it.
        if (items.isEmpty()) {
            view.showLoading();
        }
        DataServiceLocator.getHeroDetailApi().loadHeroStrategies(heroId, page)
                .compose(RxLifecycle.applySchedulers())
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<HeroDetailStrategyEntity>>() {
                    @Override
                    public void onSuccess(PagedListEntity<HeroDetailStrategyEntity> result) {
                        handleStrategies(result);
                    }

                    public void handleStrategies(PagedListEntity<HeroDetailStrategyEntity> result) {
                        view.onLoadFinished();
                        // A null result only ends the loading state and leaves the footer as it
                        // was.
                        if (result != null) {
                            if (page == 1) {
                                items.clear();
                                strategies.clear();
                                if (result.list != null && result.list.size() != 0) {
                                    strategies.addAll(result.list);
                                } else {
                                    // An empty or missing first page still yields one row: an
                                    // EmptyItemEntity, which EmptyDelegate renders.
                                    strategies.add(new EmptyItemEntity());
                                }
                                // Adding the list makes items non-empty, which later loadPage
                                // calls and onError both check.
                                items.add(strategies);
                                view.setData(strategies);
                            } else {
                                // Later pages append whatever arrived, possibly nothing, and never
                                // add a placeholder.
                                List<DisplayItem> temp = new ArrayList<>();
                                if (result.list != null) {
                                    temp.addAll(result.list);
                                }
                                view.appendData(temp);
                            }
                            // The footer follows hasNext on every non-null result, for the first
                            // page and later pages alike.
                            if (result.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.onLoadFinished();
                        // The flag tells the base class whether the failure happened before
                        // anything had loaded.
                        onLoadFailed(items.isEmpty(), code, msg);
                    }
                });
    }

}
