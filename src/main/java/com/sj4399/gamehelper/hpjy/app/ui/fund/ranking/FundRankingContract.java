/*
 * Pairs the ranking view, which receives DisplayItem lists mixing headers and rows, with an
 * abstract list presenter that FundRankingPresenter extends.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.ranking;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

/**
 *   排行榜契约接口
 */

public interface FundRankingContract {

    interface View extends DataView<List<DisplayItem>> {

    }

    abstract class Presenter extends BaseListPresenter<View> {

    }
}
