/*
 * Pairs the detail view, a MessageView with a callback for the loaded goods detail, with an
 * abstract presenter over that view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;
import com.sj4399.gamehelper.hpjy.data.model.welfare.GoodsDetailWrapperEntity;

public interface ExchangeDetailContract {
    interface ExchangeDetailView extends MessageView {
        void showGoodsDetail(GoodsDetailWrapperEntity goodsDetail);
    }

    abstract class Presenter extends BasePresenter<ExchangeDetailView> {
    }
}
