/*
 * Hosts the skin list screen, a tab strip over a view pager whose pages are skin grids, one per
 * category the presenter returns. onCreate builds an empty pager adapter and asks the presenter to
 * load. The presenter later calls showSkins, which fills the adapter, attaches it to the pager and
 * tabs, and may show a lottery tip dialog. The launch source read in initArguments decides what
 * leaving the screen does.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin.list;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.android.sword.widget.tablayout.model.TabSelectListener;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.main.MainActivity;
import com.sj4399.gamehelper.hpjy.app.ui.skin.list.adapter.SkinPagerAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.skin.LotteryTipDialog;
import com.sj4399.gamehelper.hpjy.data.local.prefs.SkinConfig;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinHeroJobEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinListEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ListUtils;

public class SkinListActivity extends MvpActivity<SkinListContract.Presenter> implements SkinListContract.SkinListView {

    @BindView(R.id.rlayout_heroskin_content)
    RelativeLayout mSkinContentLayout;
    @BindView(R.id.common_top_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.common_viewpager)
    FixedViewPager mContentViewPager;

    private SkinPagerAdapter mPagerAdapter;
    /**
     * Launch source read from the bundle key "0". It replaces this default and is null when the
     * key is absent; the value "0" sends the user to MainActivity on leaving.
     */
    public String mFrom = "";
    private LotteryTipDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_hero_skin_list;
    }

    /**
     * Returns false here; loading is started explicitly from onCreate and onRetry, and initData
     * does nothing.
     */
    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.hero_skin);
        // The adapter must exist before refresh, since showSkins fills this same instance when the
        // data arrives.
        mPagerAdapter = new SkinPagerAdapter(this);
        presenter.refresh();

        mTabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Reports the selected tab's title to event tracking. The title comes from the
                // pager adapter, so the position must match the pages added in showSkins.
                EventTracker.getInstance().trackHeroskinTabsModule(SkinListActivity.this, mPagerAdapter.getPageTitle(position).toString());
            }

            @Override
            public void onTabReselect(int position) {
                //noop
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        mFrom = bundle.getString("0");
    }

    @Override
    protected SkinListContract.Presenter createPresenter() {
        return new SkinListPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View getLoadingTargetView() {
        return this.mSkinContentLayout;
    }

    @Override
    public void showSkins(SkinListEntity skinListEntities) {
        // An empty category list returns before clearing, so any pages already shown stay in
        // place.
        if (ListUtils.isEmpty(skinListEntities.skinJobList)){
            return;
        }
        // Clearing first keeps a repeated load, for example after onRetry, from adding duplicate
        // tabs.
        mPagerAdapter.clearPages();
        for (SkinHeroJobEntity skinHeroJobEntity: skinListEntities.skinJobList){
            mPagerAdapter.addPage(skinHeroJobEntity.tabTitle,skinHeroJobEntity.heroes);
        }
        //预加载全部页面
        mContentViewPager.setOffscreenPageLimit(skinListEntities.skinJobList.size());
        // The adapter is attached only after every page is added and the offscreen limit is set.
        // The tab layout is bound to the pager last, so it sees the final pages and titles.
        mContentViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mContentViewPager);

        // The tip dialog is shown on each successful load while SkinConfig reports it as not yet
        // shown; one dialog is created lazily and reused.
        if(!SkinConfig.getInstance().isSkinLotteryTipShow()){
            if (mDialog==null){
                mDialog = DialogFactory.createCenteredDialog(this);
            }
            mDialog.show();
        }
    }
    @Override
    protected void exitActivity() {
        // A null source just finishes. A source of "0" opens MainActivity and then finishes. Any
        // other source does not finish the activity in this method.
        if (mFrom == null) {
            finish();
        } else {
            if (mFrom.equals("0")) {
                AppRouter.startActivity(this, MainActivity.class);
                finish();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press, ignoring key repeats, follows the same rules as exitActivity. It is always
        // consumed by returning true, so the default back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mFrom == null) {
                finish();
            } else {
                if (mFrom.equals("0")) {
                    AppRouter.startActivity(this, MainActivity.class);
                    finish();
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRetry() {
        // After the base retry handling, the list is reloaded through the presenter, and showSkins
        // then rebuilds the pages.
        super.onRetry();
        presenter.refresh();
    }
}
