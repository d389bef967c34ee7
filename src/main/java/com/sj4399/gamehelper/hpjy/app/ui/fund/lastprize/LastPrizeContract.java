/*
 * Pairs the winners list view, which receives List<DisplayItem> data, with an abstract list
 * presenter bound to that view; LastPrizePresenter is the concrete presenter that
 * LastPrizeFragment creates.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

/**
 * 上期中奖
 */
public interface LastPrizeContract {

    interface LastPrizeView extends DataView<List<DisplayItem>> {

    }

    abstract class Presenter extends BaseListPresenter<LastPrizeView> {

    }
}
