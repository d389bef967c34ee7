/*
 * Pairs a list view that receives lists of MyExchangeRecordEntity with an abstract
 * BaseListPresenter bound to that view. MyExchangePresenter supplies the loading.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.mine;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.welfare.MyExchangeRecordEntity;

import java.util.List;

public interface MyExchangeContract {

    interface MyExchangeListView extends DataView<List<MyExchangeRecordEntity>> {
    }

    abstract class Presenter extends BaseListPresenter<MyExchangeListView> {

    }
}
