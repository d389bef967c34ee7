/*
 * Loads the hot home page in two chained requests: first the broadcast config, then the channel
 * page, whose result goes to the view. A failed broadcast request still continues with null
 * broadcasts, so the channel page loads either way. Page 1 resets the header, the items list and
 * the news list, while later pages only append news. Both requests use the schedulers from
 * applySchedulers and end at the DESTROY lifecycle event.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.hot;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.HomeIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

import java.util.List;

public class HotHomePresenterImpl extends HotHomeContract.HotHomePresenter {

    @Override
    public void loadPage(final int page) {
        // The loading state shows only while nothing has loaded yet; later pages and reloads after
        // a successful first page skip it.
        if (items.isEmpty()) {
            view.showLoading();
        }
        //广播
        DataServiceLocator.getConfigApi()
                .loadConfig()
                .compose(ApiResultTransformer.<PagedListEntity<String>>apiResultTransformer())
                .compose(RxLifecycle.<PagedListEntity<String>>applySchedulers())
                .compose(RxLifecycle.<PagedListEntity<String>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<String>>() {
                    @Override
                    public void onSuccess(PagedListEntity<String> data) {
                        onBroadcastsLoaded(data);
                    }

                    public void onBroadcastsLoaded(PagedListEntity<String> broadcasts) {
                        // Broadcasts are fetched for every page, but only page 1 passes them on to
                        // the view.
                        loadPage(page, broadcasts.list);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // The error does not stop the load; with null broadcasts the view's
                        // showBroadcasts hides the strip.
                        loadPage(page, null);
                    }
                });

    }

    private void loadPage(final int page, final List<String> broadcasts) {
        DataServiceLocator.getConfigApi()
                .loadChannelData(page)
                .compose(ApiResultTransformer.<HomeIndexEntity>apiResultTransformer())
                .compose(RxLifecycle.<HomeIndexEntity>applySchedulers())
                .compose(RxLifecycle.<HomeIndexEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<HomeIndexEntity>() {

                    @Override
                    public void onSuccess(HomeIndexEntity data) {
                        onHomeIndexLoaded(data);
                    }

                    public void onHomeIndexLoaded(HomeIndexEntity homeIndex) {
                        // Loading ends before the null check, so a null result clears the loading
                        // state but changes nothing else, including the footer.
                        view.onLoadFinished();
                        if (homeIndex != null) {
                            PagedListEntity news = homeIndex.news;
                            if (page == 1) {
                                view.showSliders(homeIndex.sliders);
                                view.showGameInfo(homeIndex.game);
                                view.showBroadcasts(broadcasts);
                                // After this, items holds only the page-1 paged entity, so
                                // items.isEmpty() means no first page has loaded yet.
                                items.clear();
                                items.add(news);
                                view.setData(news.list);
                            } else {
                                view.appendData(news.list);
                            }
                            // With more pages, showLoadMoreFooter runs; the last page ends in hideFooter
                            // instead.
                            if (news.hasNext) {
                                view.showLoadMoreFooter();
                            } else {
                                view.hideFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        view.onLoadFinished();
                        // The first argument tells onLoadFailed whether no page has loaded yet.
                        onLoadFailed(items.isEmpty(), errorCode, msg);
                    }
                });
    }
}
