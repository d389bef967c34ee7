/*
 * Pairs the presenter base class with the view interface for the fund screen; the view receives
 * its FundSkinDataEntity through showFundInfo.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundSkinDataEntity;

public interface WuzetianContract {

    public static abstract class WuzetianPresenter extends BasePresenter<WuzetianView> {
    }

    public interface WuzetianView extends MessageView {

        void showFundInfo(FundSkinDataEntity data);
    }
}
