/*
 * Pairs a view that receives lists of past treasure goods through DataView with an abstract list
 * presenter, which PastTreasurePresenter implements.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.past;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.welfare.PastTreasureGoodsEntity;

import java.util.List;

public interface PastTreasureContract {
    interface IView extends DataView<List<PastTreasureGoodsEntity>> {}

    abstract class Presenter extends BaseListPresenter<IView> {}
}
