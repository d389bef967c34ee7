/*
 * Handles the exchange button for one goods item, wiring itself to the given view at construction
 * and reading the goods fields set through setGoods. A click runs its checks in a fixed order:
 * network, login, stock, receipt info and coin balance. The first failing check shows a toast or
 * dialog and stops. If every check passes, a confirm dialog appears. Confirming calls the welfare
 * exchange API behind a progress dialog, refreshes the user's store info, toasts the outcome and
 * posts an AccountChangedEvent for the goods id.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.goods;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.store.dialog.ReceiptinfoDialogFragment;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.event.AccountChangedEvent;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * 兑换点击事件的一些处理。
 */

public class ExchangeClickListener implements View.OnClickListener {

    /**
     * Until setGoods is called, goodsId is null and coinPrice and stock are 0, so a click then
     * reports sold out.
     */
    private String goodsId;

    private int coinPrice;
    private int stock;

    public AppCompatActivity activity;
    public View view;
    private String trackingLabel;

    public ExchangeClickListener(AppCompatActivity activity, View v, String trackingLabel){
        this.activity = activity;
        this.view = v;
        this.trackingLabel = trackingLabel;
        // Registering here means constructing the object is all it takes to wire the button.
        this.view.setOnClickListener(this);
    }

    public void setGoods(String goodsId, int coinPrice, int stock) {
        this.goodsId = goodsId;
        this.coinPrice = coinPrice;
        this.stock = stock;
    }

    @Override
    public void onClick(View v) {
        EventTracker.getInstance().trackExchangeButton(activity, trackingLabel);
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.show(activity, ResourceUtil.getString(R.string.error_network_cant_exchange));
            return;
        }

        // A true result means the login flow took over, so the exchange attempt ends.
        if (UserManager.getInstance().loginIfNeeded(activity)) {
            //需要登陆跳转登陆
            return;
        }
        // Only exactly zero counts as sold out; any other stock value, negative included, passes.
        if (stock == 0){
            ToastUtils.show(activity, ResourceUtil.getString(R.string.exchange_goods_sell_out));
            return;
        }

        UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();
        //判断有地址信息
        if (userStoreInfoEntity == null || userStoreInfoEntity.address == null || StringUtils.isEmpty(userStoreInfoEntity.address.qq)) {
            ReceiptinfoDialogFragment.newInstance(activity, ResourceUtil.getString(R.string.my_exchange)).show(activity.getSupportFragmentManager(), "address");
            return;
        }

        // The balance is held as a string; Integer.parseInt throws NumberFormatException if it is
        // not a plain integer.
        int total = Integer.parseInt(UserManager.getInstance().getUserEntity().getUserCoin());
        // With 80 coins and a price of 100, 80 - 100 = -20 shows the not-enough-coin dialog; with
        // 100 coins the result is 0 and the confirm dialog opens.
        if (total - coinPrice < 0) {
            DialogFactory.showSingleConfirm(activity.getSupportFragmentManager(), ResourceUtil.getString(R.string.msg_not_have_enough_coin));
        } else {
            String message = String.format("兑换需要消耗%s助币，确认兑换?", coinPrice + "");
            DialogFactory.showCommonConfirm(activity.getSupportFragmentManager(), message, new ConfirmDialogFragment.OnConfirmListener() {

                @Override
                public void onResult(DialogInterface dialog, int which) {
                    // Only which == 1 triggers the request; any other value just dismisses.
                    if (which == 1) {
                        DataServiceLocator.getWelfareApi().exchange(goodsId)
                                .compose(RxLifecycle.applySchedulers())
                                .subscribe(new DialogSubscriber(activity, "正在兑换中"){
                                    @Override
                                    public void onSuccess(Object o) {
                                        // The subscriber hands over an untyped result, which is
                                        // cast to ResponseData.
                                        handleResult((ResponseData) o);
                                    }

                                    public void handleResult(ResponseData data) {
                                        //刷新用户信息
                                        UserManager.getInstance().refreshStoreInfo();

                                        if (data.isSuccess()) {
                                            ToastUtils.show(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.msg_exchange_succeed));
                                        } else {
                                            // On failure the server's message is shown as-is.
                                            ToastUtils.show(HpjyApplication.getAppContext(), data.getMessage());
                                        }
                                        //发送当前用户信息改变消息
                                        RxBus.getInstance().post(new AccountChangedEvent(goodsId));
                                    }
                                });
                    }
                    // Runs for both outcomes, so the dialog closes whether or not an exchange was
                    // started.
                    dialog.dismiss();
                }
            });
        }
    }
}
