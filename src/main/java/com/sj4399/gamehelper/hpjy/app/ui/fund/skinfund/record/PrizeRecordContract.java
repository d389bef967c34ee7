/*
 * Defines the view and presenter pair for the prize record list. The view takes record lists plus
 * submit feedback, and the presenter, a paged list presenter, adds QQ submission.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.record;

import android.content.Context;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.fund.PrizeRecordEntity;

import java.util.List;

public interface PrizeRecordContract {

    interface View extends DataView<List<PrizeRecordEntity>> {
        void showMessage(String message);

        void onSubmitSuccess(String qq);
    }

    abstract class Presenter extends BaseListPresenter<View> {
        /**
         * Declared with package access, so only presenters in this package can implement it.
         */
        abstract void submitQq(String qq, Context context);
    }
}
