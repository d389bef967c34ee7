/*
 * Handles the coin treasure button for one TreasureGoodsEntity, wiring itself to the given view at
 * construction and reading the goods set through setGoods. The activity is held weakly, and the
 * click is tracked through the separate context before anything else. After that the click stops
 * if the activity is gone, or on a failed network, login, ended-draw or receipt info check.
 * Otherwise it opens TreasureGoodsDialogFragment for the goods.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.goods;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.store.dialog.ReceiptinfoDialogFragment;
import com.sj4399.gamehelper.hpjy.app.ui.store.dialog.TreasureGoodsDialogFragment;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureGoodsEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.lang.ref.WeakReference;

/**
 * 助币夺宝点击事件的一些统一处理。
 */

public class TreasureClickListener implements View.OnClickListener {

    /**
     * Held weakly so this listener does not keep the activity alive; each use re-reads it after
     * the null check.
     */
    private WeakReference<AppCompatActivity> activityRef;
    private TreasureGoodsEntity goods;
    private View view;
    private String trackingLabel;
    private Context context;

    public TreasureClickListener(AppCompatActivity activity, View v, String trackingLabel, Context context) {
        activityRef = new WeakReference<>(activity);
        view = v;
        view.setOnClickListener(this);
        this.trackingLabel = trackingLabel;
        this.context = context;
    }

    public void setGoods(TreasureGoodsEntity goods) {
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // Tracking uses the separate context, so it is recorded even when the activity has already
        // been released.
        EventTracker.getInstance().trackExchangeDetailExchangeButton(context, trackingLabel);
        if (activityRef.get() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activityRef.get())) {
            ToastUtils.show(activityRef.get(), ResourceUtil.getString(R.string.error_network_cant_treasure));
            return;
        }
        if (UserManager.getInstance().loginIfNeeded(activityRef.get())) {
            //需要登陆跳转登陆
            return;
        }
        // goods must be set before a click, and a left count of exactly zero means the draw has
        // ended.
        if (goods.left == 0) {
            ToastUtils.show(HpjyApplication.getAppContext(), "当前夺宝已结束,等待开奖");
            return;
        }
        UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();

        //判断有地址信息
        if (userStoreInfoEntity == null || userStoreInfoEntity.address == null || StringUtils.isEmpty(userStoreInfoEntity.address.qq)) {
            ReceiptinfoDialogFragment.newInstance(activityRef.get(), ResourceUtil.getString(R.string.mine_nav_coin_treasure)).show(activityRef.get().getSupportFragmentManager(), "address");
            return;
        }

        //夺宝
        TreasureGoodsDialogFragment.newInstance(goods).show(activityRef.get().getSupportFragmentManager(), "");
    }
}
