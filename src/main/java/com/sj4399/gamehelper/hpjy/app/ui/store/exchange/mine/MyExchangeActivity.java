/*
 * Shows the user's exchange records in a refreshable list, with a title-bar entry that opens the
 * receipt info dialog. onCreate wires that entry and calls refresh on the presenter. The presenter
 * passes page 1 results to appendData and later pages to setData, and both feed the one adapter
 * that createAdapter builds lazily. initData watches for account offline and subscribes to
 * ExchangeRefreshEvent on the bus, so any posted event reloads the list until the activity is
 * destroyed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.store.dialog.ReceiptinfoDialogFragment;
import com.sj4399.gamehelper.hpjy.data.model.welfare.MyExchangeRecordEntity;
import com.sj4399.gamehelper.hpjy.event.ExchangeRefreshEvent;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * @Desc 兑换中心--我的兑换
 */
public class MyExchangeActivity extends RefreshRecylcerActivity implements MyExchangeContract.MyExchangeListView {

    /**
     * Title-bar text view whose throttled click logs a tracking event and opens the receipt
     * dialog; assigned by the generated binding class.
     */
    @BindView(R.id.text_titlebar_right_address)
    TextView rightMenuView;
    /**
     * Rule text, shown only while the first page holds at least one record.
     */
    @BindView(R.id.text_exchange_center_rule)
    TextView ruleTextView;

    /**
     * Built once in createAdapter and reused, so appendData and setData change the same instance
     * the list displays.
     */
    private MyExchangeAdapter exchangeAdapter;

    @Override
    protected MyExchangeContract.Presenter createPresenter() {
        return new MyExchangePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_exchange);
        // Each accepted click first reports the tracking event and then shows the receipt dialog
        // under the fragment tag "address".
        RxViewUtil.throttleClick(rightMenuView, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackUserReceiptInfo(MyExchangeActivity.this, ResourceUtil.getString(R.string.my_exchange));
                ReceiptinfoDialogFragment.newInstance(MyExchangeActivity.this, ResourceUtil.getString(R.string.my_exchange))
                        .show(getSupportFragmentManager(), "address");
            }
        });
        ((MyExchangeContract.Presenter) presenter).refresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The null check makes repeated calls return the same adapter rather than a fresh, empty
        // one.
        if (exchangeAdapter == null) {
            exchangeAdapter = new MyExchangeAdapter(this);
        }
        return exchangeAdapter;
    }

    @Override
    protected void initData() {
        OfflineHelper.observeAccountOffline(lifecycleSubject, this);
        // The subscription is bound to DESTROY, so events posted after the activity is destroyed
        // no longer trigger a reload.
        RxBus.getInstance()
                .toObservable(ExchangeRefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<ExchangeRefreshEvent>() {
                    @Override
                    public void onSuccessEvent(ExchangeRefreshEvent data) {
                        // The presenter is checked before it is used, because an event can arrive
                        // while no presenter is attached.
                        if (presenter != null) {
                            ((MyExchangeContract.Presenter) presenter).refresh();
                        }
                    }
                });
    }

    @Override
    public void appendData(List<MyExchangeRecordEntity> data) {
        // A null or empty first page hides the rule text and shows a prompt dialog; the adapter is
        // not touched in this branch.
        if (data == null || data.isEmpty()) {
            ruleTextView.setVisibility(View.GONE);
            showDialog("没有兑换商品哦~", "去兑换 >");
        } else {
            ruleTextView.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter content as a whole.
            exchangeAdapter.replaceData(data);
        }
    }

    @Override
    protected void onViewClick(View view) {
        // Any view click routed here closes the screen.
        finish();
    }

    @Override
    public void setData(List<MyExchangeRecordEntity> data) {
        // Despite its name, this appends a later page to the rows already shown.
        exchangeAdapter.addItems(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_myexchange;
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }
}
