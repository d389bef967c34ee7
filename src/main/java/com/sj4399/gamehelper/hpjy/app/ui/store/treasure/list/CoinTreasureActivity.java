/*
 * Shows treasure items in a refreshable two-column grid, with a rule action in the title bar and a
 * bottom bar that opens the user's own treasures. It overrides the base activity's create hooks
 * for the adapter, presenter, layout manager and item decoration. TreasureListPresenter returns
 * loaded pages through setData and appendData. initData reloads the list whenever a
 * TreasureRefreshEvent is posted on RxBus, and it watches for the account going offline; both
 * subscriptions are tied to the lifecycle. onCreate sets the title, builds the bottom bar, adds
 * the rule action and starts the first refresh.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.list;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.decoration.GridItemDecoration;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.store.goods.GoodsPersonInfoView;
import com.sj4399.gamehelper.hpjy.app.ui.store.treasure.list.adapter.TreasureListAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.store.treasure.mine.MyTreasureActivity;
import com.sj4399.gamehelper.hpjy.event.TreasureRefreshEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.navigation.Constants;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class CoinTreasureActivity extends RefreshRecylcerActivity implements TreasureListContract.TreasureListView {
    @BindView(R.id.llayout_coin_treasure_root)
    LinearLayout mRootLayout;
    /**
     * One adapter is shared by createAdapter, the span lookup, setData and appendData.
     */
    TreasureListAdapter mAdapter;
    private GoodsPersonInfoView mBottomBar;

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_coin_treasure;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created only once, so every caller and the span lookup read the same adapter.
        if (mAdapter == null) {
            mAdapter = new TreasureListAdapter(this);
        }
        return mAdapter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newListPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can supply a different ListPresenter by
     * overriding this method.
     */
    protected TreasureListContract.ListPresenter newListPresenter() {
        return new TreasureListPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {

        // Two spans per row; ordinary items take one span each.
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the past treasure list takes the full row
                Object item = mAdapter.getItem(position);
                // Example: if positions 0 to 3 are treasures and position 4 is the past entry, 0
                // to 3 fill two rows of two and position 4 fills a third row alone.
                if (item instanceof PastTreasureListEntity) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        return manager;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new GridItemDecoration(this, R.drawable.divider_exchagne_gray);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.mine_nav_coin_treasure);

        initBottomBar();

        // The rule action is added only when the title bar exists.
        if (null != titleBar) {
            titleBar.addAction(new TitleBar.TextActionItem(ResourceUtil.getString(R.string.rule)) {
                @Override
                public void onActionClick(View v) {
                    EventTracker.getInstance().trackRuleButton(CoinTreasureActivity.this, ResourceUtil.getString(R.string.mine_nav_coin_treasure));
                    Routers.open(CoinTreasureActivity.this, Constants.RuleUrls.ruleUrlTab2);
                }
            });
        }

        onRefresh();
    }

    private void initBottomBar() {
        // The bar is placed in the bound root layout and receives the lifecycle subject.
        mBottomBar = new GoodsPersonInfoView(mRootLayout, lifecycleSubject);

        mBottomBar.setRightButton(ResourceUtil.getString(R.string.my_treasure), R.drawable.btn_yellow_corner8_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click is tracked before the login check, so it is recorded even when the
                // user must log in first.
                EventTracker.getInstance().trackMytreasureAndMyexchangeButton(CoinTreasureActivity.this, ResourceUtil.getString(R.string.my_treasure));


                // When loginIfNeeded returns true, the click stops here and MyTreasureActivity is
                // not opened.
                if (UserManager.getInstance().loginIfNeeded(CoinTreasureActivity.this)) {
                    return;
                }

                AppRouter.startActivityWithBundle(CoinTreasureActivity.this, MyTreasureActivity.class, null);
            }
        });
    }

    @Override
    protected void initData() {
        // Any TreasureRefreshEvent reloads the list until the activity is destroyed.
        RxBus
                .getInstance()
                .toObservable(TreasureRefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        // The cast holds because toObservable was given
                        // TreasureRefreshEvent.class.
                        TreasureRefreshEvent event = (TreasureRefreshEvent) o;
                        onRefreshEvent(event);
                    }

                    public void onRefreshEvent(TreasureRefreshEvent event) {
                        ((TreasureListContract.ListPresenter) presenter).refresh();
                    }
                });

        // Uses the same lifecycle subject, so the offline watch also follows the activity's
        // lifecycle.
        OfflineHelper.observeAccountOffline(lifecycleSubject, this);
    }


    public void setData(List<DisplayItem> data) {
        // The first page replaces everything and the list scrolls back to the top.
        mAdapter.replaceData(data);
        mRecyclerView.scrollToPosition(0);
    }

    public void appendData(List<DisplayItem> data) {
        // Later pages are added at the end and the scroll position is kept.
        mAdapter.addItems(data);
    }
}
