/*
 * Shows the user's prize list in a refreshable RecyclerView backed by MyPrizePresenter and a
 * single PrizeListAdapter. Loading starts with onRefresh, and the presenter pushes page 1 through
 * setData and later pages through appendData. Two bus subscriptions tie the rows to dialogs. A
 * PrizeWriteEvent from a row's button records that row in selectedPosition and opens a dialog
 * chosen by prize type. A later PrizeSendEvent with status 0 marks the recorded row as being
 * issued. Both subscriptions end at the DESTROY event.
 */
package com.sj4399.gamehelper.hpjy.app.ui.myprize;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.decoration.DividerItemDecoration;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.lottery.CouponWinningDialog;
import com.sj4399.gamehelper.hpjy.app.ui.lottery.SkinWinningDialog;
import com.sj4399.gamehelper.hpjy.event.PrizeSendEvent;
import com.sj4399.gamehelper.hpjy.event.PrizeWriteEvent;
import com.sj4399.gamehelper.hpjy.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * 我的奖品
 */

public class MyPrizeFragment extends RefreshRecyclerFragment
        implements PrizeContract.PrizeView {

    /**
     * 奖励列表适配器
     */
    PrizeListAdapter prizeAdapter;

    /**
     * Row index taken from the last PrizeWriteEvent. The PrizeSendEvent handler updates this row,
     * so it has to be set before a send event arrives.
     */
    private int selectedPosition;
    @Override
    protected BasePresenter createPresenter() {
        return createPrizePresenter();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created once and reused, so the adapter handed to the base class is the same instance
        // that setData, appendData and the send handler change.
        if (this.prizeAdapter == null) {
            this.prizeAdapter = new PrizeListAdapter(getContext());
        }
        return this.prizeAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setBackgroundColor(ResourceUtil.getColor(R.color.default_background));
        // Adds 8 dp of padding at the top and bottom, converted to pixels for this device.
        mRecyclerView.setPadding(0, DensityUtils.dpToPx(getContext(), 8.0F), 0, DensityUtils.dpToPx(getContext(), 8.0F));
        onRefresh();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getContext(), 1, R.drawable.divider_listitem_16);
    }

    protected PrizeContract.PrizePresenter createPrizePresenter() {
        return new MyPrizePresenter();
    }

    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void setData(List<MySkinPrizeEntity> mySkinPrizeEntities) {
        this.prizeAdapter.replaceData(mySkinPrizeEntities);
    }

    @Override
    public void appendData(List<MySkinPrizeEntity> mySkinPrizeEntities) {
        this.prizeAdapter.addItems(mySkinPrizeEntities);
    }

    @Override
    protected void initEventBus() {
        RxBus.getInstance().toObservable(PrizeWriteEvent.class)
                .compose(RxLifecycle.<PrizeWriteEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleWriteEvent((PrizeWriteEvent) o);
                    }


                    public void handleWriteEvent(PrizeWriteEvent o) {
                        if (o.entity != null) {
                            // Recorded before the type check, so it changes even when the type
                            // opens no dialog.
                            selectedPosition = o.position;
                            // Type 1 opens the skin dialog and type 2 the coupon dialog; any other
                            // type shows nothing.
                            if (o.entity.type == 1) {
                                SkinWinningDialog.newInstance(o.entity).show(getChildFragmentManager(), "write_info");
                            } else if (o.entity.type == 2) {
                                CouponWinningDialog.newInstance(o.entity).show(getChildFragmentManager(), "win_coupon");
                            }
                        }
                    }
                });

        RxBus.getInstance().toObservable(PrizeSendEvent.class)
                .compose(RxLifecycle.<PrizeSendEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleSendEvent((PrizeSendEvent) o);
                    }

                    public void handleSendEvent(PrizeSendEvent o) {
                        // Example: row 3's button posts PrizeWriteEvent(entity, 3). A
                        // PrizeSendEvent with status 0 then sets item 3's result to 2 and rebinds
                        // row 3, which the adapter shows as 发放中 with its button hidden. Any other
                        // status leaves the list unchanged.
                        if (o.status == 0) {
                            ((MySkinPrizeEntity) prizeAdapter.getData().get(selectedPosition)).result = 2;
                            prizeAdapter.notifyItemChanged(selectedPosition);
                        }
                    }
                });
        // Also watches for the account going offline, scoped to the same lifecycle subject.
        OfflineHelper.observeAccountOffline(lifecycleSubject, getActivity());

    }
    @Override
    protected void onViewClick(View view) {
        // Any view click routed here opens the skin list.
        AppRouter.openSkinList(getContext());
    }
}
