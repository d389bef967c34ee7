/*
 * Every server call is bound to the presenter's DESTROY lifecycle event, so its callbacks stop
 * once the screen is destroyed. refresh fetches the skin detail and caches it, and that cache
 * decides whether a loading indicator is shown. The two exchange methods show a progress dialog on
 * the activity while they run. They turn known server result codes into toasts and pass any other
 * result to the view. loadUserStore refreshes the user's store info and hands the current value to
 * the view. The view must be attached before any of these methods is called.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.detail;

import android.content.Context;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * Loads one skin's detail by id and runs coin and debris exchanges, passing results to the SkinDetailView
 * it is attached to.
 */
public class SkinDetailPresenter extends SkinDetailContract.Presenter {

  /**
   * Last detail received from the server; it stays null until the first successful load.
   */
  private SkinDetailEntity detail;
  private String skinId;

  /**
   * Updated from prize.remainNumbers on each load that includes a prize, and otherwise keeps its
   * previous value.
   */
  private int coinCount = 0;
  /**
   * Used only for toasts in the exchange callbacks.
   */
  private Context context;

  public SkinDetailPresenter(String id, Context context) {
    this.skinId = id;
    this.context = context;
  }

  @Override
  public void refresh() {
    // The loading state appears only before the first successful load, so later refreshes keep
    // showing the old content while the request runs.
    if (detail == null) {
      view.showLoading();
    }
    DataServiceLocator.getSkinApi()
        .getSkinDetail(skinId)
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber<SkinDetailEntity>() {
          @Override
          public void onSuccess(SkinDetailEntity data) {
            handleSkinDetail(data);
          }

          public void handleSkinDetail(SkinDetailEntity data) {
            view.hideLoading();
            // When skins is null the view is not updated, but the entity is still cached, so the
            // next refresh skips the loading state.
            if (data.skins != null) {
              view.showSkinDetail(data);
            }
            if (data.prize != null) {
              coinCount = data.prize.remainNumbers;
            }
            detail = data;
          }

          @Override
          public void onError(int code, String message) {
            Logger.error("SkinDetailPresenter", message);
            view.showToast(message);
          }
        });
  }

  /**
   * Sends the prize id, the caller's ip and the literal flag "0", with a progress dialog shown on
   * the view's activity while the request runs.
   */
  @Override void submitPrizeInfo(String prizeId, String ip) {
    DataServiceLocator.getSkinApi()
        .submitSkinFlag(prizeId, ip, "0")
        .compose(RxLifecycle.applySchedulers())
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new DialogSubscriber<ResponseData>(view.getActivity(),
            "正在提交中奖信息...") {
          @Override
          public void onSuccess(ResponseData data) {
            handleResponse(data);
          }

          public void handleResponse(ResponseData data) {

          }
        });
  }

  @Override
  void loadExchangeInfo() {
    // The response passes through ApiResultTransformer before the subscriber receives it as a
    // SkinExchangeInfoEntity.
    DataServiceLocator.getSkinApi()
        .getExchangeInfo()
        .compose(ApiResultTransformer.apiResultTransformer())
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber<SkinExchangeInfoEntity>() {
          @Override
          public void onSuccess(SkinExchangeInfoEntity data) {
            handleExchangeInfo(data);
          }

          public void handleExchangeInfo(SkinExchangeInfoEntity data) {
            // A null result leaves the view unchanged; the response is logged only when something
            // is shown.
            if (data != null) {
              view.showExchangeInfo(data);
              Logger.log("responseData", data.toString());
            }
          }

          @Override
          public void onError(int code, String message) {

          }
        });
  }

  @Override
  void exchangeCoin() {
    // Any result code other than the three checked below, including a successful one, reaches the
    // view. For example, code 10036 only produces the device toast, while code 0 passes
    // data.getData() to showExchangeResult.
    DataServiceLocator.getSkinApi()
        .exchangeSkin()
        .compose(RxLifecycle.applySchedulers())
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new DialogSubscriber<ResponseData<SkinExchangeResultEntity>>(view.getActivity(),
            "兑换中...") {
          // The raw ResponseData is passed on to the typed handler through an unchecked
          // conversion.
          @Override
          public void onSuccess(ResponseData data) {
            handleCoinExchange(data);
          }

          public void handleCoinExchange(ResponseData<SkinExchangeResultEntity> data) {
            if (data != null) {
              // Server codes for a daily limit per account, per device, or an already redeemed skin
              if (data.getCode() == 10035) {
                ToastUtils.show(context,"该帐号今天已经助币兑换一次了");
              } else if (data.getCode() == 10036) {
                ToastUtils.show(context,"该设备今天已经助币兑换一次了");
              } else if (data.getCode() == 10037) {
                ToastUtils.show(context,ResourceUtil.getString(R.string.it_has_been_redeemed));
              } else {
                view.showExchangeResult(data.getData());
                Logger.log("responseData", data.toString());
              }
            }
          }

          @Override
          public void onError(int code, String message) {
            ToastUtils.show(context,"兑换失败，请重试");
          }
        });
  }

  @Override
  void exchangeDebris() {
    // Same flow as exchangeCoin, but it reads the exchange-record endpoint and checks codes 10039,
    // 10040 and 10041 instead.
    DataServiceLocator.getSkinApi()
        .getExchangeRecord()
        .compose(RxLifecycle.applySchedulers())
        .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new DialogSubscriber<ResponseData<SkinExchangeResultEntity>>(view.getActivity(),
            "兑换中...") {
          @Override
          public void onSuccess(ResponseData data) {
            handleDebrisExchange(data);
          }

          public void handleDebrisExchange(ResponseData<SkinExchangeResultEntity> data) {
            if (data != null) {
              if (data.getCode() == 10039) {
                ToastUtils.show(context,"该帐号今天已经碎片兑换一次了");
              } else if (data.getCode() == 10040) {
                ToastUtils.show(context,"该设备今天已经碎片兑换一次了");
              } else if (data.getCode() == 10041) {
                ToastUtils.show(context,ResourceUtil.getString(R.string.it_has_been_redeemed));
              }else {
                // Unlike the coin path, the result goes to showDebrisExchangeResult.
                view.showDebrisExchangeResult(data.getData());
                Logger.log("responseData", data.toString());
              }
            }
          }

          @Override
          public void onError(int code, String message) {
            ToastUtils.show(context,"兑换失败，请重试");
          }
        });
  }

  @Override
  void loadUserStore() {
    // The store info is read immediately after refreshStoreInfo returns, so the view gets whatever
    // UserManager holds at that moment.
    UserManager manager= UserManager.getInstance();
    manager.refreshStoreInfo();
    view.showUserStore(manager.getUserStoreInfo());
  }
}
