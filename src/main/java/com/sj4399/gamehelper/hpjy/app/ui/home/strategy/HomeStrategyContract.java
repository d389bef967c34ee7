/*
 * Defines the contract for the strategy screen: the view receives news lists and hero-job tabs,
 * and the list presenter adds a way to reload news for a chosen job and hero.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.strategy;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.SimpleHeroJobEntity;

import java.util.List;

public interface HomeStrategyContract {

    interface HomeStrategyView extends DataView<List<NewsInfoEntity>> {
        void showTabs(List<SimpleHeroJobEntity> tabData);
    }

    abstract class Presenter extends BaseListPresenter<HomeStrategyView> {
        abstract void loadNews(String heroJob, String heroId);
    }
}
