/*
 * Pairs the strategy screen's view, which receives lists of DisplayItem, with an abstract
 * paged-list presenter that StrategyPresenter fills in.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.strategy;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public interface StrategyContract {
    interface View extends DataView<List<DisplayItem>> {
    }
    abstract class Presenter extends BaseListPresenter<View> {
    }
}
