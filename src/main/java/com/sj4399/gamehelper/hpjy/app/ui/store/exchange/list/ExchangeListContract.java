/*
 * Defines the list screen's contract: a data view that receives lists of ExchangeGoodsEntity and
 * an abstract paged-list presenter over that view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ExchangeGoodsEntity;

import java.util.List;

public interface ExchangeListContract {
    interface ExchangeListView extends DataView<List<ExchangeGoodsEntity>> {

    }

    abstract class Presenter extends BaseListPresenter<ExchangeListView> {
    }
}
