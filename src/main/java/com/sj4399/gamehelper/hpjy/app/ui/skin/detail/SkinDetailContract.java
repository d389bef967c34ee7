/*
 * Defines the two sides of the skin detail screen. The view interface receives the skin detail,
 * the user's store info, the exchange info and the coin and debris exchange results. The presenter
 * base class declares the operations that fetch or submit that data. These operations are
 * package-private, so only classes in this package can call them.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.detail;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.MessageView;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;

public interface SkinDetailContract {

  /**
   * Also extends MessageView, which the presenter uses for loading and toast feedback.
   */
  interface SkinDetailView extends MessageView {
    void showSkinDetail(SkinDetailEntity entity);
    void showUserStore(UserStoreInfoEntity infoEntity);
    void showExchangeInfo(SkinExchangeInfoEntity exchangeInfoEntity);
    void showExchangeResult(SkinExchangeResultEntity entity);
    void showDebrisExchangeResult(SkinExchangeResultEntity entity);

    /**
     * Supplies the host activity, which the presenter uses when it shows progress dialogs.
     */
    Activity getActivity();

  }

  /**
   * BasePresenter supplies the attached view and the lifecycle events that implementations use.
   */
  abstract class Presenter extends BasePresenter<SkinDetailView> {

    abstract void submitPrizeInfo(String prizeId, String ip);

    abstract void loadExchangeInfo();

    abstract void exchangeCoin();

    abstract void exchangeDebris();

    abstract void loadUserStore();

  }
}
