/*
 * Displays the hot picks home page: a refreshable news list whose header holds a slider, a
 * scrolling broadcast strip, a game row with a download button and three shortcut modules. The
 * presenter pushes data in through the view methods: page 1 fills the header and replaces the
 * list, and later pages append. showGameInfo builds the DownloadController that the RxBus event
 * handlers later refresh, release or re-point. The gameInfo field it stores gates the game-row
 * click. After each setData, a delayed check may start a newbie guide on the skin module.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.hot;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.HandlerUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.widget.slider.BaseSliderView;
import com.sj4399.android.sword.widget.slider.RoundedSliderView;
import com.sj4399.android.sword.widget.slider.SliderLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.home.news.NewsListPage;
import com.sj4399.gamehelper.hpjy.app.ui.main.MainActivity;
import com.sj4399.gamehelper.hpjy.app.ui.signin.SignInActivity;
import com.sj4399.gamehelper.hpjy.app.widget.ProgressButton;
import com.sj4399.gamehelper.hpjy.app.widget.UpMarqueeView;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.update.KingGloryUpdateDialogFragment;
import com.sj4399.gamehelper.hpjy.app.widget.guide.NewbieGuide;
import com.sj4399.gamehelper.hpjy.core.download.controller.DownloadController;
import com.sj4399.gamehelper.hpjy.data.local.prefs.GameUpgradeConfig;
import com.sj4399.gamehelper.hpjy.data.model.GameInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.SliderItemEntity;
import com.sj4399.gamehelper.hpjy.event.AppInstalledEvent;
import com.sj4399.gamehelper.hpjy.event.DownloadRefreshEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.event.UpdateRequestEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 热门精选页面
 */

public class HotHomeFragment extends RefreshRecyclerFragment implements BaseSliderView.OnSliderClickListener, HotHomeContract.HotHomeView {

    /**
     * Header views are found once in getHeaderView and reused later; showGameInfo looks up its row
     * views by id on every call.
     */
    private View headerView;
    /**
     * Slider carousel; each showSliders call with a non-null list resets its data source and
     * starts auto scrolling.
     */
    private SliderLayout sliderLayout;
    private LinearLayout broadcastLayout;
    private UpMarqueeView marqueeView;
    private RelativeLayout hotGameLayout;
    private View spaceView;
    private ProgressButton downloadButton;
    /**
     * Stays null until showGameInfo gets a non-null game while the download button exists, so the
     * event handlers check it before use; each such call replaces it.
     */
    private DownloadController downloadTask;
    /**
     * Last value passed to showGameInfo, possibly null; the game-row click and refreshDownloadUrl
     * read it.
     */
    private GameInfoEntity gameInfo;

    /**
     * Not private, and set in initModuleViews; showGuide uses it as the newbie guide target.
     */
    RelativeLayout skinModule;

    /**
     * Created lazily by createAdapter and reused, so the listener set in onViewCreated and the
     * setData and appendData calls all act on the same instance.
     */
    private NewsListPage adapter;

    private RelativeLayout inscriptionModule;


    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_home_hot_comm_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHotHomePresenter();
    }

    public static HotHomeFragment newInstance() {
        return new HotHomeFragment();
    }

    /**
     * Inflates the header with a null parent and caches its child views in fields. The show
     * methods use these fields without a null check, so this must run before them; only the
     * visibility callbacks guard against it not having run.
     */
    @Override
    public View getHeaderView() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.wzry_home_header_slider_layout, null);
        sliderLayout = (SliderLayout) headerView.findViewById(R.id.slider_layout);
        broadcastLayout = (LinearLayout) headerView.findViewById(R.id.llayout_homehot_header_item_broadcast);
        marqueeView = (UpMarqueeView) headerView.findViewById(R.id.marquee_homehot_header_item_broadcast);
        hotGameLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_home_hot_game);

        spaceView = headerView.findViewById(R.id.view_homthot_header_space3);

        //小模块
        initModuleViews();
        // Runs after hotGameLayout is found, because it attaches the game-row click handler to
        // that view.
        initDownloadButton();
        return headerView;
    }

    private void initModuleViews() {
        skinModule = (RelativeLayout) headerView.findViewById(R.id.rlayout_homehot_module_skin);
        inscriptionModule = (RelativeLayout) headerView.findViewById(R.id.rlayout_homehot_module_inscription);
        RelativeLayout welfareModule = (RelativeLayout) headerView.findViewById(R.id.rlayout_homehot_module_welfare);

        // Each module click is throttled, logs a tracking event labelled with the module's string
        // resource, then navigates.
        RxViewUtil.throttleClick(skinModule, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackHomeHotFragmentModule(getContext(), ResourceUtil.getString(R.string.home_hot_skin));
                AppRouter.openSkinList(getContext());
            }
        });
        RxViewUtil.throttleClick(inscriptionModule, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackHomeHotFragmentModule(getContext(), ResourceUtil.getString(R.string.fund));
                AppRouter.openFund(getContext());
            }
        });
        RxViewUtil.throttleClick(welfareModule, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackHomeHotFragmentModule(getContext(), ResourceUtil.getString(R.string.welfare_center));
                AppRouter.startActivity(getActivity(), SignInActivity.class);
            }
        });
    }

    /**
     * Repeated calls return the existing adapter rather than a new one, so items and the click
     * listener carry over.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            adapter = new NewsListPage(getContext(), "1");
        }
        return adapter;
    }

    protected HotHomeContract.HotHomePresenter createHotHomePresenter() {
        return new HotHomePresenterImpl();
    }

    /**
     * The initial load and onRetry both go through onRefresh.
     */
    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    @Override
    public void showSliders(List<SliderItemEntity> sliders) {
        // A null list leaves the current slides untouched; an empty list still resets the data
        // source and restarts scrolling.
        if (sliders == null) {
            return;
        }
        List<BaseSliderView> sliderViews = new ArrayList<>();
        for (int i = 0, size = sliders.size(); i < size; i++) {
            // Each slide carries its item serialized under the key data, which onSliderClick reads
            // back.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", sliders.get(i));
            // Slides are full screen width and 130 dp tall; for example, on a 1080 px wide screen
            // at density 3 that is 1080 by 390 px.
            sliderViews.add(new RoundedSliderView(getContext())
                    .setSize(DensityUtils.getScreenWidth(getContext()), DensityUtils.dpToPx(getContext(), 130.0F))
                    .setBundle(bundle)
                    .setUrl(sliders.get(i).pic)
                    .setOnSliderClickListener(this));
        }
        sliderLayout.setDataSource(sliderViews);
        sliderLayout.setIntervalTime(3000);
        sliderLayout.startAutoScroll();
    }

    private void initDownloadButton() {
        downloadButton = (ProgressButton) headerView.findViewById(R.id.progressbtn_home_item_game_download);
        // The game row click does nothing until showGameInfo has stored a non-null gameInfo.
        RxViewUtil.throttleClick(hotGameLayout, new Action1() {
            @Override
            public void call(Object o) {
                if (gameInfo == null) {
                    return;
                }
                AppRouter.openHonorGame((Activity) getContext(), (GameInfoEntity) null);
            }
        });
    }


    @Override
    public void showGameInfo(GameInfoEntity gameInfo) {
        this.gameInfo = gameInfo;

        // A null game hides the row and its spacer and keeps the previous downloadTask.
        if (gameInfo == null) {
            ViewUtils.setViewsVisible(false, hotGameLayout, spaceView);
            return;
        }
        ViewUtils.setViewsVisible(true, hotGameLayout, spaceView);

        SimpleDraweeView gameIcon = (SimpleDraweeView) headerView.findViewById(R.id.sdv_home_item_game_icon);
        TextView gameName = (TextView) headerView.findViewById(R.id.text_home_item_game_title);
        TextView gameDesc = (TextView) headerView.findViewById(R.id.text_home_item_game_desc);
        TextView gameSize = (TextView) headerView.findViewById(R.id.text_home_item_game_size);
        TextView gameDownloads = (TextView) headerView.findViewById(R.id.text_home_item_game_downloads);

        ImageLoader.load(gameIcon, gameInfo.icon);
        gameName.setText(gameInfo.gameName);
        gameDesc.setText(gameInfo.summary);
        gameSize.setText(gameInfo.size);
        String downloadsNumStr = NumberFormatter.formatCount(gameInfo.downloads);
        gameDownloads.setText(downloadsNumStr);
        // A new DownloadController is built for each non-null game info, replacing the previous
        // one, and pointed at the current download URL.
        if (downloadButton != null) {
            downloadTask = new DownloadController(downloadButton,
                    gameInfo,
                    getChildFragmentManager(),
                    "首页下载按钮",
                    context);
            downloadTask.setDownloadUrl(gameInfo.downloadUrl);
        }

        // The update dialog needs isPubgOutdated to be true for the version code, a home entry
        // that is not the first, and a dialog-shown flag that is false. The first-entry flag is
        // cleared only after this check, so the first call never shows it. On the first entry the
        // flag is true, so no dialog appears and the flag becomes false; a later page-1 load with
        // an outdated version can then show it.
        if (AppUtils.isPubgOutdated(gameInfo.versionCode) && !GameUpgradeConfig.getInstance().isFirstEnterHome() && !GameUpgradeConfig.getInstance().isDialogShow()) {
            KingGloryUpdateDialogFragment kingGloryUpdateDialogFragment = KingGloryUpdateDialogFragment.newInstance(gameInfo.icon);
            kingGloryUpdateDialogFragment.show(getChildFragmentManager(), "update");
        }
        if (GameUpgradeConfig.getInstance().isFirstEnterHome()) {
            GameUpgradeConfig.getInstance().setFirstEnterHome(false);
        }
    }

    /**
     * Replaces the list with page 1 news, then posts showGuide with a delay of 800; every page-1
     * load schedules another guide check.
     */
    @Override
    public void setData(List<NewsInfoEntity> data) {
        adapter.replaceData(data);
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuide();
            }
        }, 800L);
    }

    private void showGuide() {
        // Inside MainActivity the guide runs only while tab 0 is selected; with any other host the
        // tab check is skipped.
        if (context instanceof MainActivity) {
            //当前fragment要处于显示状态
            int tabPosition = ((MainActivity) context).getCurrentTab();
            if (tabPosition != 0) {//首页的热点精选
                return;
            }
        }
        // The guide with id 1 starts only on a first install and while NewbieGuide still reports
        // that id as new.
        if (AppUtils.isFirstInstall()) {
            if (NewbieGuide.isNewbie((Activity) context, 1)) {
                View target1 = skinModule;
                NewbieGuide guide = new NewbieGuide((Activity) context, 1)
                        .addTarget(target1, 1);
                guide.start();
            }
        }


    }

    @Override
    public void appendData(List<NewsInfoEntity> data) {
        // Later pages are added after the existing items.
        adapter.addItems(data);
    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    @Override
    public void onSliderClick(Bundle bundle) {
        // A missing item ends the click without effect; otherwise the banner title is tracked and
        // the item's url is opened through Routers.
        SliderItemEntity item = (SliderItemEntity) bundle.getSerializable("data");
        if (item == null) {
            return;
        }
        EventTracker.getInstance().trackHomeIndexBanner(getContext(), item.title);
        Routers.open(getContext(), item.url);
    }

    //显示系统开启广播
    @Override
    public void showBroadcasts(List<String> broadcasts) {
        // A null or empty list hides the strip and leaves the marquee's views as they were;
        // otherwise the views are filled before the strip is shown.
        if (broadcasts == null || broadcasts.isEmpty()) {
            ViewUtils.setViewVisible(broadcastLayout, false);
            return;
        }
        fillBroadcastViews(broadcasts);
        ViewUtils.setViewVisible(broadcastLayout, true);
    }

    /**
     * Inflates one text view per broadcast string, in list order, and hands the whole set to the
     * marquee.
     */
    private void fillBroadcastViews(List<String> broadcasts) {
        List<View> views = new ArrayList<>();
        TextView textView;
        for (int i = 0, size = broadcasts.size(); i < size; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.wzry_index_broadcast_text, null);
            textView = (TextView) view.findViewById(R.id.text_homehot_item_broadcast);
            textView.setText(broadcasts.get(i));
            views.add(view);
        }
        marqueeView.setViews(views);
    }

    /**
     * The null check covers calls before getHeaderView has run, and the isFlipping check keeps a
     * running marquee from being started again.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (marqueeView != null && !marqueeView.isFlipping()) {
            marqueeView.startFlipping();
        }
    }

    /**
     * Stops the marquee while the page is hidden, mirroring onUserVisible.
     */
    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        if (marqueeView != null && marqueeView.isFlipping()) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on createAdapter having already set adapter. Items of type 2 open the detail with
        // type 2, and all others with type 1. The id string is parsed to an int, so type 2 with id
        // 15 passes 2 and 15, and a non-numeric id throws NumberFormatException.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                NewsInfoEntity tmpData = (NewsInfoEntity) data;
                EventTracker.getInstance().trackHomeHotRecommedList(getContext(), tmpData.title);
                if (tmpData.type.equals("2")) {
                    AppRouter.openNewsDetail(getContext(), tmpData.url, Integer.parseInt("2"), Integer.parseInt(tmpData.id), tmpData.fid);
                } else {
                    AppRouter.openNewsDetail(getContext(), tmpData.url, Integer.valueOf("1"), Integer.valueOf(tmpData.id), tmpData.fid);
                }
            }
        });
    }

    @Override
    protected void initEventBus() {
        // Each of the four subscriptions is bound until the DESTROY lifecycle event, so the
        // handlers stop with the fragment.
        RxBus.getInstance().toObservable(UpdateRequestEvent.class)
                .compose(RxLifecycle.<UpdateRequestEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<UpdateRequestEvent>() {

                    @Override
                    public void onSuccessEvent(UpdateRequestEvent o) {
                        handleUpdateRequest(o);
                    }
                });
        RxBus.getInstance().toObservable(AppInstalledEvent.class)
                .compose(RxLifecycle.<AppInstalledEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<AppInstalledEvent>() {

                    @Override
                    public void onSuccessEvent(AppInstalledEvent o) {
                        handleAppInstalled(o);
                    }
                });
        RxBus.getInstance().toObservable(DownloadRefreshEvent.class)
                .compose(RxLifecycle.<DownloadRefreshEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<DownloadRefreshEvent>() {

                    @Override
                    public void onSuccessEvent(DownloadRefreshEvent o) {
                        handleDownloadRefresh(o);
                    }
                });
        RxBus.getInstance().toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.<LoginStateEvent>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<LoginStateEvent>() {

                    @Override
                    public void onSuccessEvent(LoginStateEvent o) {
                        handleLoginState(o);
                    }
                });
    }

    private void handleLoginState(LoginStateEvent event) {
        // State 20000 shows a tip dialog with the event's message, state 11 shows the login
        // failure toast, and any other state is ignored.
        switch (event.state) {
            case 20000:
                DialogFactory.createTipDialog(getContext(), event.message, "").show();
                break;
            case 11:
                ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.login_failure));
                break;
        }
    }

    private void handleDownloadRefresh(DownloadRefreshEvent event) {
        refreshDownloadUrl();
    }

    private void handleAppInstalled(AppInstalledEvent event) {
        // Acts only when a download controller exists and the installed package name contains a
        // fixed package name. It then releases the controller, and for event type 0 also completes
        // tasks 100 and 205.
        if (downloadTask != null) {
            if (event.packageName.contains("com.tencent.tmgp.pubgmhd")) {
                downloadTask.release();
                if (event.type == 0) {
                    TaskRewardHelper.completeTask(100);
                    TaskRewardHelper.completeTask(205);
                }
            }
        }
    }

    private void handleUpdateRequest(UpdateRequestEvent event) {
        // With no controller yet, the update request is ignored.
        if (downloadTask != null) {
            downloadTask.refresh();
        }
    }

    private void refreshDownloadUrl() {
        // Re-applies the stored game's download URL to the current controller; before any game
        // info is stored it does nothing.
        if (gameInfo != null) {
            downloadTask.setDownloadUrl(gameInfo.downloadUrl);
        }
    }

}
