/*
 * Contract between the skin fund screen and its presenter. The view interface lists everything the
 * presenter can show. The abstract presenter is bound to that view type and adds QQ submission and
 * the luck draw to BasePresenter's operations.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundSkinIndexEntity;

public interface SkinFundContract {

    interface SkinFundView extends MessageView {
        void showSkinIndex(FundSkinIndexEntity entity);

        void showQqNumber(String qq);

        void showError(String error);

        void showDrawLoading();

        void hideDrawLoading();
    }
    //皮肤基金页
    abstract class SkinFundPresenter extends BasePresenter<SkinFundView> {

        //提交QQ号码
        abstract void submitQq(String qq);

        //抽奖
        abstract void drawLuck();
    }

}
