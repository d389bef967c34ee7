/*
 * Drives the skin fund page. refresh loads the index, submitQq sends a QQ number, and drawLuck
 * requests a draw. Each builds an Rx request from the fund service, passes it through
 * ApiResultTransformer and binds it to lifecycleSubject until the DESTROY event, then reports back
 * through the SkinFundView. Draw results do not go to the view directly; they are posted as a
 * FundLotteryEvent on the RxBus after the user's store info is refreshed. The needsLoad flag is
 * shared across refresh calls, so the full loading state appears only until an index load
 * succeeds.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund;

import android.content.Context;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.FundLotteryEvent;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundQqEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundSkinIndexEntity;
import com.sj4399.gamehelper.hpjy.data.model.fund.SkinLuckDrawEnergyEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.concurrent.TimeUnit;

public class SkinFundPresenterImpl extends SkinFundContract.SkinFundPresenter {

    /**
     * Stays true until a refresh returns a non-null index. Errors and null results leave it true,
     * so the next refresh shows loading again.
     */
    private boolean needsLoad = true;
    /**
     * Only used by submitQq, which passes it to DialogSubscriber.
     */
    private Context context;

    public SkinFundPresenterImpl(Context context) {
        this.context = context;
    }

    //皮肤基金首页
    @Override
    public void refresh() {
        if (needsLoad) {
            view.showLoading();
        }

        // Because of bindUntilEvent, callbacks stop once lifecycleSubject emits DESTROY, so a late
        // response does not reach a destroyed view.
        DataServiceLocator.getFundService().getSkinFundIndex()
                .compose(ApiResultTransformer.<FundSkinIndexEntity>apiResultTransformer())
                .compose(RxLifecycle.<FundSkinIndexEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<FundSkinIndexEntity>() {
                    @Override
                    public void onSuccess(FundSkinIndexEntity data) {
                        handleSkinIndex(data);
                    }

                    private void handleSkinIndex(FundSkinIndexEntity data) {
                        view.hideLoading();
                        // A null result still hides loading but shows no content and keeps
                        // needsLoad true.
                        if (null != data) {
                            needsLoad = false;
                            view.showSkinIndex(data);
                        }
                    }

                    @Override
                    public void onError(int rspCode, String message) {
                        view.hideLoading();
                        //30000：模拟器中不可用；10083：直接弹窗显示服务端提示
                        if (rspCode == 30000) {
                            view.showDialog(ResourceUtil.getString(R.string.tip_app_can_not_open_at_phone_simulator), "");
                        } else if (rspCode == 10083) {
                            view.showDialog(message, "");
                        } else {
                            // Any code other than the two above falls back to a toast with the
                            // server's message.
                            view.showToast(message);
                        }
                    }
                });

    }

    //提交QQ号
    @Override
    void submitQq(String qq) {
        DataServiceLocator.getFundService().submitFundQq(qq)
                .compose(ApiResultTransformer.<FundQqEntity>apiResultTransformer())
                .compose(RxLifecycle.<FundQqEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<FundQqEntity>(context, "提交中...") {
                    @Override
                    public void onSuccess(FundQqEntity data) {
                        handleQq(data);
                    }

                    private void handleQq(FundQqEntity data) {
                        // A response without a qq value counts as failure. For example, a success
                        // body whose qq is null shows 提交失败 instead of an empty number.
                        if (null != data && null != data.qq) {
                            view.showQqNumber(data.qq);
                        } else {
                            view.showError("提交失败");
                        }
                    }

                    @Override
                    public void onError(int rspCode, String message) {
                        // The view gets the error before DialogSubscriber's own onError runs with
                        // the same code and message.
                        view.showError(message);
                        super.onError(rspCode, message);
                    }
                });
    }

    //抽奖
    @Override
    void drawLuck() {
        // view may be null here, so every view call on the draw path is guarded.
        if (null != view) {
            view.showDrawLoading();
        }
        DataServiceLocator.getFundService().getSkinLuckDrawEnergy()
                .compose(ApiResultTransformer.<SkinLuckDrawEnergyEntity>apiResultTransformer())
                .compose(RxLifecycle.<SkinLuckDrawEnergyEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .delaySubscription(1500L, TimeUnit.MILLISECONDS)
                .subscribe(new ResponseSubscriber<SkinLuckDrawEnergyEntity>() {
                    @Override
                    public void onSuccess(SkinLuckDrawEnergyEntity data) {
                        handleEnergy(data);
                    }

                    private void handleEnergy(SkinLuckDrawEnergyEntity data) {
                        if (null != view) {
                            // Loading is hidden before the result is checked, so it ends on both
                            // the null and the success branch.
                            view.hideDrawLoading();
                        }

                        if (null == data) {
                            if (null != view) {
                                view.showError("抽取失败，请重新抽取");
                            }
                        } else {
                            // On success the store info is refreshed, and then num and numGet are
                            // broadcast as a FundLotteryEvent; the view itself is not called on
                            // this branch.
                            UserManager.getInstance().refreshStoreInfo();
                            RxBus.getInstance().post(new FundLotteryEvent(data.num, data.numGet));
                        }
                    }


                    @Override
                    public void onError(int rspCode, String message) {
                        // With no view attached, the error is dropped silently.
                        if (null != view) {
                            view.hideDrawLoading();
                            view.showError(message);
                        }
                    }
                });
    }

}
