/*
 * Defines the view interface the dialogs implement and the abstract presenter base whose
 * submitExchange and submitLottery they call. Both submit methods are package-private, so only
 * code in this package can implement or call them.
 */
package com.sj4399.gamehelper.hpjy.app.ui.lottery;

import android.content.Context;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.BaseView;

public interface WinningContract {
    interface WinningView extends BaseView {
        @Override
        Context getViewContext();
    }

    abstract class WinningPresenterBase extends BasePresenter<WinningView> {
        abstract void submitExchange(String prizeId, String qq);

        abstract void submitLottery(String prizeId, String qq, String agreeFlag);
    }
}
