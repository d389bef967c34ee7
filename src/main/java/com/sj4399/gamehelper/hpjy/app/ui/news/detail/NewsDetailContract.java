/*
 * Pairs a news detail view that can toggle a loading indicator with an abstract presenter base
 * whose subclasses must implement sending a reply.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.BaseView;

public interface NewsDetailContract {

    interface NewsDetailView extends BaseView {

        void setLoading(boolean active);

    }

    abstract class NewsDetailBasePresenter extends BasePresenter<NewsDetailView> {

        protected abstract void sendReply(String tfid, String content, String parentId);

    }

}
