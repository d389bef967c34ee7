/*
 * Asks the skin API for one lottery draw and turns the response into a DrawListener call. A
 * not-logged-in code starts the login flow and skips the callback entirely. Otherwise, a prize
 * with a non-empty prizeId goes to onPrize, and every other outcome, including request errors,
 * goes to onError.
 */
package com.sj4399.gamehelper.hpjy.app.widget.dialog.skinlottery;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.exception.ApiException;

public class LotteryDrawer {
  private DrawListener callback;
  /**
   * Must be an Activity if the server answers not-logged-in, because it is cast for the login
   * call.
   */
  private Context context;

  public LotteryDrawer(Context context) {
    this.context = context;
  }

  public void requestLottery() {
    DataServiceLocator.getSkinApi().getSkinLottery()
      .subscribe(new ResponseSubscriber() {
        @Override
        public void onSuccess(Object result) {
          handleResult((ResponseData<SkinLotteryEntity>) result);
        }

        public void handleResult(ResponseData<SkinLotteryEntity> data) {
          if (data != null) {
            if(data.getCode()==ApiException.API_ERROR_NO_LOGIN){
              UserManager.getInstance().login((Activity)context);
              return;
            }
          }
          // The callback is read when the response arrives, so setting it after requestLottery
          // still works; with no callback the result is dropped.
          if (callback != null) {
            if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().prizeId)) {
              callback.onPrize(data.getData());
            } else if (data != null && (data.getData() == null || TextUtils.isEmpty(data.getData().prizeId))) {
              callback.onError(data.getMessage());
            } else {
              // Reached only when data itself is null, because any non-null data falls into one of
              // the two branches above.
              callback.onError("数据错误");
            }
          }
        }

        @Override
        public void onError(int errorCode, String msg) {
          if (callback != null) {
            callback.onError(msg);
          }
        }
      });
  }

  public void setCallback(DrawListener callback) {
    this.callback = callback;
  }

  public interface DrawListener {
    void onPrize(SkinLotteryEntity result);

    void onError(String error);
  }
}
