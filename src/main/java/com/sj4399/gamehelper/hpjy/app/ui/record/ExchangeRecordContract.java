package com.sj4399.gamehelper.hpjy.app.ui.record;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.record.ExchangeRecordEntity;

import java.util.List;

/**
 * ExchangeRecordListView receives whole pages of exchange records. Presenter is the paged list presenter that feeds
 * it.
 */
public interface ExchangeRecordContract {

    interface ExchangeRecordListView extends DataView<List<ExchangeRecordEntity>> {
    }

    abstract class Presenter extends BaseListPresenter<ExchangeRecordContract.ExchangeRecordListView> {
    }
}
