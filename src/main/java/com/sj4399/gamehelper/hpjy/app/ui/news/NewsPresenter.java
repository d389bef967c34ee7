/*
 * Loads pages of news from the news API and feeds them to the list view. Each request is bound to
 * the presenter lifecycle, so responses arriving after DESTROY are dropped. Page 1 replaces both
 * the presenter's items and the view's data, while later pages are only appended to the view. The
 * hasNext flag of each response decides whether the load-more footer is shown.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.data.model.PagedListEntity;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;

public class NewsPresenter extends NewsContract.Presenter {

    @Override
    public void loadPage(final int page) {
        // The full loading indicator only appears while nothing is loaded, so a refresh over
        // existing content keeps the list visible.
        if (this.items.isEmpty()) {
            this.view.showLoading();
        }

        DataServiceLocator.getNewsApi().loadNews(page)
                .compose(RxLifecycle.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PagedListEntity<NewsInfoEntity>>() {
                    @Override
                    public void onSuccess(PagedListEntity<NewsInfoEntity> newsPage) {
                        handleNewsPage(newsPage);
                    }

                    //处理返回的资讯分页数据
                    public void handleNewsPage(PagedListEntity<NewsInfoEntity> newsPage) {
                        NewsPresenter.this.view.onLoadFinished();
                        // Page 1 resets items to the new list; for example, loading page 3 leaves
                        // items holding only the first page's entries.
                        if (page == 1) {
                            NewsPresenter.this.items.clear();
                            NewsPresenter.this.items.addAll(newsPage.list);
                            NewsPresenter.this.view.setData(newsPage.list);
                        } else {
                            NewsPresenter.this.view.appendData(newsPage.list);
                        }
                        // When hasNext is false the footer is hidden, so the view stops offering
                        // further pages.
                        if (newsPage.hasNext) {
                            NewsPresenter.this.view.showLoadMoreFooter();
                        } else {
                            NewsPresenter.this.view.hideFooter();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        NewsPresenter.this.view.onLoadFinished();
                        // Reports whether nothing has been loaded yet, letting the base failure
                        // handling tell a first-load error from a later-page error.
                        NewsPresenter.this.onLoadFailed(NewsPresenter.this.items.isEmpty(), code, msg);
                    }
                });
    }



}
