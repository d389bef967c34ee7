/*
 * Defines the pair that the favorites list screen is built on: a view that receives lists of
 * favorite entries and exposes its host Activity, and a list presenter that can also cancel
 * favorites. The presenter needs the Activity to show its progress dialog.
 */
package com.sj4399.gamehelper.hpjy.app.ui.favorite.strategy;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.favorite.FavoriteInfoEntity;

import java.util.List;

/**
 * 资讯页面收藏Contract
 */
public interface StrategyFavoriteContract {

    interface StrategyFavoriteView extends DataView<List<FavoriteInfoEntity.FavoriteEntity>> {
        Activity getHostActivity();
    }

    abstract class StrategyFavoriteBasePresenter extends BaseListPresenter<StrategyFavoriteView> {
        /**
         * The fragment passes rec as a comma-joined list of entry ids.
         */
        protected abstract void cancelCollect(String rec, String type, String fromSource);
    }
}
