/*
 * Pairs a list view that receives pages of DisplayItem with the paged presenter base that
 * TreasureListPresenter implements.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public interface TreasureListContract {

    interface TreasureListView extends DataView<List<DisplayItem>> {

    }

    abstract class ListPresenter extends BaseListPresenter<TreasureListView> {

    }
}
