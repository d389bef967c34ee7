/*
 * Lists exchangeable goods in a two-column grid, with paging from the refresh-list base activity.
 * The presenter's first page replaces the adapter data and scrolls to the top, and later pages are
 * appended; tapping a cell opens the detail screen for that goods id. A header view built on the
 * root layout carries a login-guarded button that opens the user's own exchanges, and the title
 * bar gets a rule action that opens a rule page. Every AccountChangedEvent before DESTROY reloads
 * the list.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.decoration.GridItemDecoration;
import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.store.exchange.mine.MyExchangeActivity;
import com.sj4399.gamehelper.hpjy.app.ui.store.goods.GoodsPersonInfoView;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ExchangeGoodsEntity;
import com.sj4399.gamehelper.hpjy.event.AccountChangedEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.navigation.Constants;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * 类名：ExchangeCenterActivity<br>
 */
public class ExchangeCenterActivity extends RefreshRecylcerActivity<ExchangeListContract.Presenter>
        implements ExchangeListContract.ExchangeListView {

    /**
     * Root that GoodsPersonInfoView is built on in initTabBar, so it must be bound before that
     * call.
     */
    @BindView(R.id.llayout_exchange_list_root)
    LinearLayout mRootLayout;
    /**
     * Made visible once a load finishes; see hideLoading.
     */
    @BindView(R.id.text_exchange_center_rule)
    TextView mRuleTextView;

    /**
     * Header view holding the my-exchange button; created once in onCreate.
     */
    private GoodsPersonInfoView tabBar;
    /**
     * Created lazily by createAdapter and then reused, so the item listener set in onCreate and
     * the setData and appendData calls all work on the same instance.
     */
    private ExchangeGoodsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_exchange_list;
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected ExchangeListContract.Presenter createPresenter() {
        return new ExchangeListPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mine_nav_exchange);
        // Runs after super.onCreate because it uses mRootLayout and lifecycleSubject.
        initTabBar();
        // Without a title bar, no rule action is added.
        if (titleBar != null) {
            titleBar.addAction(new TitleBar.TextActionItem(ResourceUtil.getString(R.string.rule)) {
                @Override
                public void onActionClick(View view) {
                    EventTracker.getInstance().trackRuleButton(ExchangeCenterActivity.this, ResourceUtil.getString(R.string.mine_nav_exchange));
                    Routers.open(ExchangeCenterActivity.this, Constants.RuleUrls.ruleUrlTab1);
                }
            });
        }

        // This needs createAdapter to have run already; if it has not, adapter is still null here.
        adapter.setOnItemClickListener(new OnItemClickListener<ExchangeGoodsEntity>() {
            @Override
            public void onItemClick(View itemView, ExchangeGoodsEntity goodsEntity, int position) {
                EventTracker.getInstance().trackExchangeCenterList(ExchangeCenterActivity.this);
                AppRouter.openExchangeDetail((Context) ExchangeCenterActivity.this, goodsEntity.id);
            }
        });
        // Starts the first load; page results come back through setData and appendData.
        presenter.refresh();
    }

    private void initTabBar() {
        tabBar = new GoodsPersonInfoView(mRootLayout, lifecycleSubject);
        tabBar.setRightButton(ResourceUtil.getString(R.string.my_exchange), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackMytreasureAndMyexchangeButton(ExchangeCenterActivity.this, ResourceUtil.getString(R.string.my_exchange));
                // When loginIfNeeded returns true the handler stops, so MyExchangeActivity opens
                // only when it returns false.
                if (UserManager.getInstance().loginIfNeeded(ExchangeCenterActivity.this)) {
                    return;
                }
                AppRouter.startActivity(ExchangeCenterActivity.this, MyExchangeActivity.class);
            }
        });
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // If the base activity asks again, the existing adapter is returned, keeping its data and
        // item click listener.
        if (adapter == null) {
            adapter = new ExchangeGoodsAdapter(this);
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two goods per row.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new GridItemDecoration(this, R.drawable.divider_exchagne_gray);
    }

    @Override
    protected void initData() {
        // Reloads the list on every account change until DESTROY, so it is fetched again for the
        // new account.
        RxBus.getInstance().toObservable(AccountChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onAccountChanged((AccountChangedEvent) event);
                    }

                    public void onAccountChanged(AccountChangedEvent event) {
                        presenter.refresh();
                    }
                });

        OfflineHelper.observeAccountOffline(lifecycleSubject, this);

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The rule text stays hidden until a load ends; the null check covers a call made before
        // the field is bound.
        if (mRuleTextView != null) {
            mRuleTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(List<ExchangeGoodsEntity> data) {
        // Replaces all items and returns to the top, so a refresh made while scrolled shows page
        // one from its start.
        adapter.replaceData(data);
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void appendData(List<ExchangeGoodsEntity> data) {
        // Adds the new items after the existing ones, without scrolling, for pages after the
        // first.
        adapter.addItems(data);
    }

}
