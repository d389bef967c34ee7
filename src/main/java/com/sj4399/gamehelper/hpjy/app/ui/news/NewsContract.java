/*
 * Pairs a view that receives lists of news entities with an abstract list presenter typed to that
 * view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;

import java.util.List;

public interface NewsContract {

    interface NewsView extends DataView<List<NewsInfoEntity>> {
    }

    abstract class Presenter extends BaseListPresenter<NewsContract.NewsView> {

    }
}
