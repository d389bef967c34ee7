/*
 * Pairs the prize list view, a DataView over lists of MySkinPrizeEntity, with its presenter, a
 * BaseListPresenter that drives that view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.myprize;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.MySkinPrizeEntity;

import java.util.List;

/**
 * 用户已领奖品
 */

public interface PrizeContract {

    interface PrizeView extends DataView<List<MySkinPrizeEntity>> {

    }

    abstract class PrizePresenter extends BaseListPresenter<PrizeView> {

    }
}
