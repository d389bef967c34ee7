/*
 * Defines the exchange screen's contract. The view receives the balance with the package list, and
 * after an exchange it receives the new total with the QQ used. The presenter adds an exchange
 * call to BasePresenter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.exchangecoins;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundWuzetianQcoinsListItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundTotalEntity;

import java.util.List;

public interface QCoinsExchangeContract {
    interface QCoinsExchangeView extends MessageView {

        void showCoins(float fundAmount, List<FundWuzetianQcoinsListItemEntity> list);

        void showExchangeResult(FundTotalEntity data, String qq);
    }

    abstract class Presenter extends BasePresenter<QCoinsExchangeView>{
        /**
         * The method is package-private, so only code in this package, such as the activity, can
         * call it. money is the package value as a string.
         */
        abstract void exchange(String money, String qq);
    }
}
