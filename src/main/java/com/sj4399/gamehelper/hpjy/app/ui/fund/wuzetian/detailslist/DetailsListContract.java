/*
 * Pairs the fund details list view with an abstract list presenter. The view is a DataView over
 * lists of FundMemoEntity, and the presenter builds on BaseListPresenter. The fragment and the
 * presenter each refer to the other only through these types.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.detailslist;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundMemoEntity;

import java.util.List;

public interface DetailsListContract {
    interface FundMemoListView extends DataView<List<FundMemoEntity>> {

    }
    abstract class Presenter extends BaseListPresenter<FundMemoListView> {

    }
}
