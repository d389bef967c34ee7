/*
 * Screen listing the user's treasure records, with MyTreasurePresenter feeding pages into
 * MyTreasureAdapter. onCreate wires the address button and the item clicks, then asks the
 * presenter for a refresh; the results arrive through setData for page 1 and appendData for later
 * pages. initData passes the lifecycle subject to OfflineHelper and subscribes to
 * ExchangeRefreshEvent on the RxBus until DESTROY, refreshing the list whenever such an event
 * arrives.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.store.dialog.ReceiptinfoDialogFragment;
import com.sj4399.gamehelper.hpjy.event.ExchangeRefreshEvent;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureTicketEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * description: 夺宝结果
 */
public class MyTreasureActivity extends RefreshRecylcerActivity
        implements MyTreasureContract.View {

    /**
     * Both views are assigned by MyTreasureActivity_ViewBinding; they are null before binding and
     * again after unbind.
     */
    @BindView(R.id.text_exchange_center_rule) TextView ruleTextView;
    @BindView(R.id.text_titlebar_right_address) TextView rightMenuView;
    MyTreasureAdapter treasureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_treasure);
        ruleTextView.setText(R.string.my_treasure_remark);
        // Each click that RxViewUtil passes through logs the event, then shows the receipt-info
        // dialog under the fragment tag "address".
        RxViewUtil.throttleClick(rightMenuView, new Action1<Object>() {
            @Override public void call(Object o) {
                EventTracker.getInstance().trackUserReceiptInfo(MyTreasureActivity.this, ResourceUtil.getString(R.string.my_treasure));
                ReceiptinfoDialogFragment
                        .newInstance(MyTreasureActivity.this, ResourceUtil.getString(R.string.my_treasure))
                        .show(getSupportFragmentManager(), "address");
            }
        });
        treasureAdapter.setOnItemClickListener(new OnItemClickListener<TreasureTicketEntity>() {
            @Override public void onItemClick(View itemView, TreasureTicketEntity item, int position) {
                EventTracker.getInstance().trackMyTreasureList(MyTreasureActivity.this);
                // type 1 is a current treasure, anything else a past one
                if (item.type == 1) {
                    AppRouter.openTreasureDetail(MyTreasureActivity.this, item.id);
                } else {
                    AppRouter.openPastTreasureDetail(MyTreasureActivity.this, item.id);
                }

            }
        });
        ((MyTreasureContract.Presenter) presenter).refresh();
    }

    @Override
    public void setData(List<TreasureTicketEntity> data) {
        // Only a non-null empty list shows the empty-state dialog and hides the rule text. A null
        // list falls to the else branch and goes straight to replaceData.
        if (data != null && data.isEmpty()) {
            ruleTextView.setVisibility(View.GONE);
            showDialog("没有夺宝记录哦~", "去夺宝 >");
        } else {
            ruleTextView.setVisibility(View.VISIBLE);
            treasureAdapter.replaceData(data);
        }
    }

    /**
     * Any view click routed here closes the screen.
     */
    @Override
    protected void onViewClick(View view) {
        finish();
    }

    /**
     * Pages after the first are added after the rows the adapter already shows.
     */
    @Override
    public void appendData(List<TreasureTicketEntity> data) {
        treasureAdapter.addItems(data);
    }

    @Override
    protected MyTreasureContract.Presenter createPresenter() {
        return new MyTreasurePresenter();
    }

    /**
     * Returns the same adapter on repeated calls, so the field used in onCreate, setData and
     * appendData is the same instance handed to the list.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (treasureAdapter == null) {
            treasureAdapter = new MyTreasureAdapter(this);
        }
        return treasureAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_myexchange;
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected void initData() {
        OfflineHelper.observeAccountOffline(lifecycleSubject, MyTreasureActivity.this);
        // The subscription is dropped at DESTROY through lifecycleSubject, so events sent after
        // that no longer reach this screen.
        RxBus.getInstance().toObservable(ExchangeRefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {

                    @Override
                    public void onSuccessEvent(Object event) {
                        // The cast holds because the observable is filtered to
                        // ExchangeRefreshEvent. Nothing is read from the event; it only triggers
                        // the presenter's refresh, which is skipped when presenter is null.
                        onExchangeRefresh((ExchangeRefreshEvent) event);
                    }

                    public void onExchangeRefresh(ExchangeRefreshEvent event) {
                        if (presenter != null) {
                            ((MyTreasureContract.Presenter) presenter).refresh();
                        }
                    }
                });
    }
}
