/*
 * Shows a game detail page. It has a horizontal carousel of pictures and videos, the game's icon,
 * name, size and download count with a download button at the top and one at the bottom, a share
 * link, and a column of HTML description sections. onCreate sets up the carousel and asks
 * GameHomePresenter to refresh, and the GameContract.GameView callbacks showDetail, showCarousel,
 * showContent and showShare fill the page. showDetail builds the two DownloadController objects,
 * the RxBus subscriptions in initData reset them on install and refresh events, and onDestroy
 * releases them. The share click and the ShareEvent handler both use task id 300.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.home.game.picturepreview.PicturePreviewActivity;
import com.sj4399.gamehelper.hpjy.app.ui.home.game.video.PlayerVideoActivity;
import com.sj4399.gamehelper.hpjy.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.hpjy.app.widget.ProgressButton;
import com.sj4399.gamehelper.hpjy.core.download.controller.DownloadController;
import com.sj4399.gamehelper.hpjy.data.model.GameInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.CarouselEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.DetailContentEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.event.AppInstalledEvent;
import com.sj4399.gamehelper.hpjy.event.DownloadRefreshEvent;
import com.sj4399.gamehelper.hpjy.event.GameMgrVisibilityEvent;
import com.sj4399.gamehelper.hpjy.event.ShareEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.ShareHelper;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class HonorGameActivity extends SimpleMvpActivity implements GameContract.GameView {


    @BindView(R.id.flayout_gamemgr_bottom_button)
    LinearLayout mBottomLayout;
    @BindView(R.id.progressbtn_gamemgr_game_download)
    ProgressButton gameDownloadBtn;

    @BindView(R.id.rlayout_game_detail_top)
    RelativeLayout mTopGameLayout;
    @BindView(R.id.sdv_game_detail_top_icon)
    SimpleDraweeView gameIconView;
    @BindView(R.id.progressbtn_game_detail_top_download)
    ProgressButton mTopGameDownloadBtn;
    @BindView(R.id.text_game_detail_top_title)
    TextView gameTitleTextView;
    @BindView(R.id.text_game_detail_top_size)
    TextView sizeTextView;
    @BindView(R.id.text_game_detail_top_downloads)
    TextView downloadsTextView;

    @BindView(R.id.recyler_comm_list_view)
    RecyclerView recyclerView;

    @BindView(R.id.text_share)
    TextView textShare;

    @BindView(R.id.LinearLayout1)
    LinearLayout layout;

    /**
     * Null until showDetail receives a non-null entity, and refreshDownloadUrls checks it.
     */
    GameInfoEntity gameInfo = null;
    /**
     * Both controllers are created together in showDetail and stay null until then, which the
     * install handler and onDestroy check for.
     */
    DownloadController topDownloadController;
    DownloadController bottomDownloadController;

    //Carousels
    private CarouselAdapter carouselAdapter;
    /**
     * Backing list for the carousel. showCarousel swaps in a new reference, and the click listener
     * reads this field.
     */
    List<CarouselEntity> carousels = new ArrayList<>();

    /**
     * Set only by showShare with a non-null value; until then the share dialog receives null.
     */
    private ShareEntity shareEntity;

    @Override
    protected BasePresenter createPresenter() {
        return createGamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_game_manager;
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.flayout_content);
    }

    /**
     * createPresenter delegates here, so a subclass can supply another GameHomePresenter.
     */
    protected GameHomePresenter createGamePresenter() {
        return new GameHomePresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(ResourceUtil.getString(R.string.title_game_manager_center));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the empty list, and showCarousel later hands it the real one
        // through replaceData.
        carouselAdapter = new CarouselAdapter(this, carousels);
        recyclerView.setAdapter(carouselAdapter);
        carouselAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Type "2" opens the video player and type "1" opens the picture preview; any
                // other type does nothing. This reads the carousels field, so it follows lists
                // swapped in by showCarousel.
                Bundle b = new Bundle();
                CarouselEntity entity = carousels.get(position);
                if (entity.type.equals("2")) {
                    // Video item: open the player
                    b.putString("videoPicUrl", entity.pic);
                    b.putString("title", entity.title);
                    b.putString("url", entity.mp4);
                    AppRouter.startActivityWithBundle(HonorGameActivity.this, PlayerVideoActivity.class, b);
                } else if (entity.type.equals("1")) {
                    // The preview list holds the pic of each type "1" item in carousel order, and
                    // the start position comes from the adapter's index, which counts non-video
                    // items. For picture, video, picture, tapping the second picture gives index
                    // "1" and a two-URL list, so the preview opens on its URL.
                    ArrayList<String> data = new ArrayList<String>();
                    for (int i = 0; i < carousels.size(); i++) {
                        if (carousels.get(i).type.equals("1")) {
                            data.add(carousels.get(i).pic);
                        }
                    }
                    // entity.index is written by CarouselAdapter.bindCarouselItem when a non-video
                    // item is bound, so a tapped picture already has it.
                    b.putInt("position", Integer.parseInt(entity.index));
                    b.putSerializable("picUrlList", data);
                    AppRouter.startActivityWithBundle(HonorGameActivity.this, PicturePreviewActivity.class, b);
                }
            }
        });

        ((GameHomePresenter) presenter).refresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard hidden on each resume.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);

    }


    private void bindShareClick() {
        RxViewUtil.throttleClick(textShare, new Action1() {
            @Override
            public void call(Object o) {
                // The dialog gets whatever shareEntity holds at click time, plus 300, the task id
                // the ShareEvent handler completes.
                ShareHelper.showShareDialog(getSupportFragmentManager(), HonorGameActivity.this, shareEntity, "游戏管理中心", 300);
            }
        });
    }

    /**
     * Does nothing until showDetail has stored gameInfo. Both controllers are created in that
     * same call, so they are non-null whenever gameInfo is.
     */
    private void refreshDownloadUrls() {
        if (gameInfo != null) {
            // showDetail and the DownloadRefreshEvent subscription both route here, passing
            // gameInfo's current downloadUrl to both controllers.
            topDownloadController.setDownloadUrl(gameInfo.downloadUrl);
            bottomDownloadController.setDownloadUrl(gameInfo.downloadUrl);
        }
    }

    //广播消息
    @Override
    protected void initData() {
        // Each subscription is bound until the DESTROY lifecycle event, so its handler stops
        // receiving events once the activity is destroyed.
        RxBus.getInstance()
                .toObservable(AppInstalledEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleAppInstalled((AppInstalledEvent) o);
                    }

                    public void handleAppInstalled(AppInstalledEvent event) {

                        // Checking bottomDownloadController alone covers topDownloadController,
                        // because showDetail creates both together. contains matches any package
                        // name with this text in it. Each controller gets its own URL set again so
                        // it re-runs its URL handling after the install change.
                        if (bottomDownloadController != null && event.packageName.contains("com.tencent.tmgp.pubgmhd")) {
                            bottomDownloadController.setDownloadUrl(bottomDownloadController.getDownloadUrl());
                            topDownloadController.setDownloadUrl(topDownloadController.getDownloadUrl());
                            // Only event type 0 completes task 100 and tracks the install; other
                            // types only reset the buttons.
                            if (event.type == 0) {
                                TaskRewardHelper.completeTask(100);
                                EventTracker.getInstance().trackGameInstallComplete(HonorGameActivity.this, "安装完成");
                            }
                        }
                    }
                });
        RxBus.getInstance()
                .toObservable(GameMgrVisibilityEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleGameMgrVisibility((GameMgrVisibilityEvent) o);
                    }

                    public void handleGameMgrVisibility(GameMgrVisibilityEvent event) {
                        // State 1 shows both download areas, and any other value hides both.
                        if (event.state == 1) {

                            ViewUtils.setViewVisible(mBottomLayout, true);
                            ViewUtils.setViewVisible(mTopGameLayout, true);
                        } else {
                            ViewUtils.setViewVisible(mBottomLayout,  false);
                            ViewUtils.setViewVisible(mTopGameLayout, false);
                        }
                    }
                });

        RxBus.getInstance()
                .toObservable(DownloadRefreshEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleDownloadRefresh((DownloadRefreshEvent) o);
                    }

                    public void handleDownloadRefresh(DownloadRefreshEvent event) {
                        refreshDownloadUrls();
                    }
                });


        RxBus.getInstance()
                .toObservable(ShareEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleShareEvent((ShareEvent) o);
                    }

                    public void handleShareEvent(ShareEvent event) {
                        // The taskId must equal the string "300", matching the id given to the
                        // share dialog, and it is parsed back to 300 for completeTask.
                        if (event != null && event.taskId.equals(String.valueOf(300))) {
                            TaskRewardHelper.completeTask(Integer.parseInt(event.taskId));
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Either controller may be null if showDetail never ran. Release happens before
        // super.onDestroy.
        if (bottomDownloadController != null) {
            bottomDownloadController.release();
        }
        if (topDownloadController != null) {
            topDownloadController.release();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadFinished() {
        hideLoading();
    }

    @Override
    public void showLoadMoreFooter() {

    }

    @Override
    public void onNoMorePages() {

    }

    @Override
    public void showDetail(GameInfoEntity gameInfo) {
        // A null entity leaves the views, fields and controllers unchanged.
        if (gameInfo == null) {
            return;
        }

        // Both download areas are shown here, and a GameMgrVisibilityEvent can hide them again.
        mTopGameLayout.setVisibility(View.VISIBLE);
        mBottomLayout.setVisibility(View.VISIBLE);

        this.gameInfo = gameInfo;
        ImageLoader.load(gameIconView, this.gameInfo.icon);
        gameTitleTextView.setText(this.gameInfo.gameName);
        sizeTextView.setText(this.gameInfo.size);
        downloadsTextView.setText(NumberFormatter.formatCount(this.gameInfo.downloads));

        // Each button gets its normal download text before its controller is built, and each
        // controller gets a distinct label for its button.
        mTopGameDownloadBtn.setCurrentText(ResourceUtil.getString(R.string.download_normal));
        topDownloadController = new DownloadController(mTopGameDownloadBtn, this.gameInfo, getSupportFragmentManager(), "顶部下载按钮", this);
        if (this.gameInfo.downloadUrl != null) {
            topDownloadController.setDownloadUrl(this.gameInfo.downloadUrl);
        }

        gameDownloadBtn.setCurrentText(ResourceUtil.getString(R.string.download_normal));
        bottomDownloadController = new DownloadController(gameDownloadBtn, this.gameInfo, getSupportFragmentManager(), "底部下载按钮", this);
        if (this.gameInfo.downloadUrl != null) {
            bottomDownloadController.setDownloadUrl(this.gameInfo.downloadUrl);
        }

        // Runs after both controllers exist, because refreshDownloadUrls dereferences both once
        // gameInfo is set.
        refreshDownloadUrls();

        // Share clicks are wired only after detail data has arrived.
        bindShareClick();
    }

    @Override
    public void hideFooter() {

    }

    /**
     * Retry repeats the same presenter refresh that onCreate starts.
     */
    @Override
    public void onRetry() {
        ((GameHomePresenter) presenter).refresh();
    }

    /**
     * Class value that gives a section title the highlighted background and text colour.
     */
    private final String highlightTag = "red";

    /**
     * Returns what follows "class=" in a leading h2 tag, including the closing ">", or "" when the
     * string does not start with such a tag. The match ignores case. For example, "<h2
     * class=red>Gift" gives "red>", while "<h2>Intro" gives "".
     */
    private String parseTitleClass(String s) {
        String tag = "";
        Pattern p1 = Pattern.compile("^<h2[\\s]*class=([\\w]*>)", Pattern.CASE_INSENSITIVE);
        Matcher m1 = p1.matcher(s);
        if (m1.find()) {
            tag = m1.group(1);
        }
        return tag;
    }

    /**
     * Removes only the exact, case-sensitive tags "<h2>", "</h2>" and "<h2 class=red>", then
     * trims. "<h2 class=red>Gift</h2>" becomes "Gift", but a tag with another class stays in the
     * text.
     */
    private String stripHeadTags(String s) {
        return s.replace("<h2>", "").replace("</h2>", "").replace("<h2 class=red>", "").replace("</h2>", "").trim();
    }

    @Override
    public void showCarousel(List<CarouselEntity> carouselInput) {
        // Replacing the field as well as the adapter data keeps the click listener's lookups
        // aligned with what is shown.
        carousels = carouselInput;
        carouselAdapter.replaceData(carousels);
    }

    @Override
    public void showContent(List<DetailContentEntity> details) {
        if (details == null) {
            return;
        }

        // Each entry inflates a new section and appends it to layout without removing earlier
        // ones, so a second call adds the sections again.
        for (int i = 0; i < details.size(); i++) {
            final View view = getLayoutInflater().inflate(R.layout.wzry_activity_game_des_content, null);
            TextView titleText = (TextView) view.findViewById(R.id.text_introduction_title);
            String tag = parseTitleClass(details.get(i).title);
            TextView contentText = (TextView) view.findViewById(R.id.text_introduction_content);
            // The check runs on the parsed class text, such as "red>". Any class containing "red",
            // for example "darkred>", also takes the highlighted style.
            if (tag.contains(highlightTag)) {
                titleText.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.bg_game_center_welfare));
                titleText.setTextColor(ResourceUtil.getColor(R.color.color_honor_game_activity_title));
            } else {
                titleText.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.bg_game_center_summary));
            }
            titleText.setText(stripHeadTags(details.get(i).title));
            // The title is shown as plain text after stripping, while the content is rendered as
            // HTML.
            contentText.setText(Html.fromHtml(details.get(i).content));
            layout.addView(view);
        }
    }

    @Override
    public void showShare(ShareEntity shareEntity) {
        // A null share entity keeps the previous one.
        if (shareEntity != null) {
            this.shareEntity = shareEntity;
        }
    }



}
