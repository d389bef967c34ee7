/*
 * Pairs a view that shows lists of CoinEntity with an abstract paging presenter bound to that view
 * type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.userbill;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.userbill.CoinEntity;

import java.util.List;

public interface BillContract {
    interface BillView extends DataView<List<CoinEntity>> {
    }
    abstract class BillPresenter extends BaseListPresenter<BillView> {
    }
}
