/*
 * Shows strategy news in a refreshable list under a horizontal strip of hero-job tabs, using a
 * StrategyHeroController on the tab RecyclerView. A tab selection that differs from the stored job
 * and hero ids asks the presenter for that news and scrolls the strip. Page 1 reaches the fragment
 * through appendData, which replaces the adapter contents; later pages come through setData, which
 * appends. The label kept in currentTabId prefixes the title sent to event tracking on each news
 * click.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.strategy;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.home.strategy.adapter.HomeStrategyAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.CenterLinerLayoutManager;
import com.sj4399.gamehelper.hpjy.app.widget.menu.strategy.OnHeroSelectListener;
import com.sj4399.gamehelper.hpjy.app.widget.menu.strategy.StrategyHeroController;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.SimpleHeroJobEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.util.List;

/**
 * Strategy news list with a strip of hero-job tabs above it. News and tabs come from the presenter
 * through HomeStrategyView, and tab picks come from the tab controller through OnHeroSelectListener.
 */
public class HomeStrategyFragment extends RefreshRecyclerFragment implements HomeStrategyContract.HomeStrategyView, OnHeroSelectListener {

    @BindView(R.id.recyler_strategy_tabs)
    RecyclerView mHeroJobsRecycler;

    private StrategyHeroController tabPresenter;
    private HomeStrategyAdapter newsAdapter;

    /**
     * Starts empty; showTabs sets it to the first tab's job name, and a click overwrites it with
     * the controller's hero name when that is non-null.
     */
    private String currentTabId = "";//记录当前tab名字
    /**
     * Both ids start empty, so the first selection with any non-empty id passes the duplicate
     * check in onHeroSelected.
     */
    private String heroJobId = "";                      //英雄职业id
    private String heroId = "";                   //英雄id

    @Override
    public void appendData(List<NewsInfoEntity> data) {
        appendNews(data);
    }

    @Override
    public void setData(List<NewsInfoEntity> data) {
        replaceNews(data);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createStrategyPresenter();
    }

    public static HomeStrategyFragment newInstance() {
        return new HomeStrategyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_strategy_layout;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created once and reused, because onViewCreated dereferences newsAdapter and only this
        // method assigns it; the category "2" matches the detail type passed on click.
        if (null == newsAdapter) {
            newsAdapter = new HomeStrategyAdapter(this.getContext(), "2");
        }
        return newsAdapter;
    }

    protected HomeStrategyContract.Presenter createStrategyPresenter() {
        return new HomeStrategyPresenterImpl();
    }

    @Override
    protected View getLoadingTargetView() {
        return super.getLoadingTargetView();
    }

    /**
     * The first load runs while the presenter still holds empty job and hero ids.
     */
    @Override
    protected void initViewAndData() {
        ((HomeStrategyContract.Presenter) presenter).refresh(); //初始化
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabPresenter = new StrategyHeroController(getContext(), mHeroJobsRecycler);
        tabPresenter.setOnHeroSelectListener(this);
        // Adds 8dp of top padding inside the news list and sets a background drawable along with
        // it.
        mRecyclerView.setPadding(0, DensityUtils.dpToPx(getContext(), 8.0F),0,0);
        mRecyclerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_recylcerview_top_padding_8));
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                NewsInfoEntity entity = (NewsInfoEntity) data;
                // If the controller gives no hero name, the label kept from showTabs or an earlier
                // click is used; for example, label "A" and title "B" are tracked as "AB".
                if (tabPresenter.getHeroName()!=null){
                    currentTabId = tabPresenter.getHeroName();
                }
                EventTracker.getInstance().trackHomeStrategyList(HpjyApplication.getAppContext(), currentTabId + entity.title);
                AppRouter.openNewsDetail(HomeStrategyFragment.this.getContext(), entity.url, Integer.parseInt("2"), Integer.valueOf(entity.id), entity.fid);
            }
        });
    }

    /**
     * 同步数据到adapter
     *
     * @param data 待绑定数据
     */
    public void appendNews(List<NewsInfoEntity> data) {
        // Replaces the whole adapter list; the presenter reaches this through appendData for page
        // 1.
        newsAdapter.replaceData(data);
    }

    /**
     * 加载更多资讯
     *
     * @param data 待追加数据
     */
    public void replaceNews(List<NewsInfoEntity> data) {
        // Appends to the adapter list; the presenter reaches this through setData for pages after
        // the first.
        newsAdapter.addItems(data);
    }

    @Override
    public void showTabs(List<SimpleHeroJobEntity> tabData) {
        // Null or empty tab data leaves currentTabId unchanged but is still passed to the
        // controller.
        if (null != tabData && tabData.size() > 0) {
            currentTabId = tabData.get(0).jobName;
        }
        tabPresenter.setData(tabData);
    }


    @Override
    public void onHeroSelected(String heroJobId, String heroId, int tabPosition) {
        Logger.log("HomeStrategyFragment", "heroJobId=" + heroJobId + ",heroId=" + heroId);
        // A repeat of the current job and hero pair neither reloads nor scrolls.
        if (this.heroJobId.equals(heroJobId) && this.heroId.equals(heroId)) {
            return;
        }
        this.heroJobId = heroJobId;
        this.heroId = heroId;
        ((HomeStrategyContract.Presenter) presenter).loadNews(heroJobId, heroId);
        scrollToTab(tabPosition);
    }


    /**
     * 自动滚动导航
     *
     * @param position 位置
     */
    private void scrollToTab(int position) {
        // Position 0 is never scrolled to, and the layout manager must be a
        // CenterLinerLayoutManager or the cast throws.
        if (position == 0)
            return;
        CenterLinerLayoutManager layoutManager = (CenterLinerLayoutManager) mHeroJobsRecycler.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.smoothScrollToPosition(mHeroJobsRecycler, new RecyclerView.State(), position);
        }
    }

    /**
     * Reports the list as not empty whatever the adapter holds.
     */
    protected boolean isRecyclerViewEmpty() {
        return false;
    }
}
