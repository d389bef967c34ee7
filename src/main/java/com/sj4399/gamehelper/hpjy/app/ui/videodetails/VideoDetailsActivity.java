/*
 * Drives a video detail screen: a player at the top, a list of detail and comment rows below, and
 * a bottom area that switches between a share/edit bar and a comment input. The id read in
 * initArguments goes to the presenter, and onCreate calls onRefresh. The presenter answers through
 * showDetail, setData, appendData and the comment and favourite callbacks. Tab selection scrolls
 * the list, and list scrolling moves the tab highlight; both go through commentPosition. Many
 * listeners keep one rule: showing the input hides the share bar, and hiding the input shows it
 * again.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videodetails;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.videodetails.adapter.VideoDetailAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.videodetails.VideoDetailContract.VideoDetailPresenter;
import com.sj4399.gamehelper.hpjy.app.ui.videodetails.VideoDetailContract.VideoDetailView;
import com.sj4399.gamehelper.hpjy.app.widget.CommentInputLayout;
import com.sj4399.gamehelper.hpjy.app.widget.VideoDetailTabLayout;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.core.remote.DataSubmitter;
import com.sj4399.gamehelper.hpjy.data.local.prefs.VideoGuideConfig;
import com.sj4399.gamehelper.hpjy.data.local.prefs.VideoLastPlayRecordConfig;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.VieoDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.CommentReplyEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.DurationFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.ShareHelper;
import com.sj4399.gamehelper.hpjy.utils.StringUtils;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;
import com.sj4399.terrariapeaid.library.videoplayer.media.IjkPlayerView;

import java.util.List;

import rx.functions.Action1;

/**
 * Acts as the click listener for the collect icon, the presenter's view, the comment input's
 * submit listener and the tab bar's selection listener.
 */
public class VideoDetailsActivity extends RefreshRecylcerActivity implements
        View.OnClickListener, VideoDetailView, CommentInputLayout.OnCommentInputListener,
    VideoDetailTabLayout.OnTabSelectedListener {

    @BindView(R.id.details_playerview)
    IjkPlayerView detailsPlayerView;//播放器视图

    @BindView(R.id.layout_videodetail_tab)
    VideoDetailTabLayout detailTabLayout;

    @BindView(R.id.rlayout_video_details_guide)
    RelativeLayout rlayoutVideoDetailsGuide;//视频详情操作引导层

    @BindView(R.id.imgae_details_share)
    ImageView imageShare;//分享按钮
    /**
     * Set from the decor view's height each time onLoadFinished runs.
     */
    private int decorHeight;//DecorView 的初始高度
    @BindView(R.id.llayout_video_detail_edit)
    LinearLayout llayoutEdit;//底部编辑入口
    @BindView(R.id.rlayout_video_detail_share)
    RelativeLayout rlayoutShare;//底部 分享和编辑共存的布局
    private TextView viewsText;//视图播放次数
    private TextView titleText, authorText, publishTimeText; //视频详情页标题、作者名、发布时间
    private RelativeLayout headerTitleLayout;//视频详情页的视频列表中的标题

    private ImageView collectImage;//收藏视频
    private VideoDetailAdapter videoDetailAdapter;
    /**
     * Starts empty and is overwritten by the "id" extra in initArguments, which can leave it null
     * when the bundle has no such key.
     */
    private String videoId = "";
    /**
     * Mirrors the icon last set by setFavoriteState; onClick reads it to choose between sending
     * "2" and sending "1".
     */
    private boolean collected = false;

    @BindView(R.id.input_comment_layout)
    CommentInputLayout mCommentInputLayout;
    /**
     * Set to true by each submit so that checkLoginForComment may prompt for login. It is set back
     * to false only when the user declines the mobile-data dialog.
     */
    private boolean hasCommented = false;
    /**
     * A Handler built with no looper argument binds to the looper of the thread that constructs
     * the activity; it runs hideGuideTask after its delay.
     */
    private Handler handler = new Handler();
    /**
     * Set by a reply event and cleared by onResume, showCommentAdded and showReplyAdded.
     */
    private boolean replyPending;
    /**
     * Replaced only when a reply event carries a non-null comment, so an earlier reply's comment
     * can stay here for a later reply.
     */
    private CommentItemEntity replyComment = new CommentItemEntity();
    private String replyTargetId;
    /**
     * Position of the comment header row; 0 means it has not been found yet, and the scroll
     * listener then keeps tab 0 selected.
     */
    private int commentPosition = 0;
    /**
     * Completes task 201 when it runs. Play clicks post it with a 60000 ms delay on the
     * mobile-confirmed and Wi-Fi paths, and onDestroy removes it.
     */
    Runnable hideGuideTask = new Runnable() {
        @Override public void run() {
            TaskRewardHelper.completeTask(201);
        }
    };
    /**
     * Assigned in createLayoutManager; onTabSelected uses it without a null check, so it must
     * exist before any tab is selected.
     */
    private LinearLayoutManager layoutManager;
    //视频详情
    private VieoDetailEntity videoDetail;
    /**
     * Stays true until a play click actually starts the player; onResume resumes the player only
     * once it is false.
     */
    private boolean playbackStopped = true;
    /**
     * Read only when the screen turns to portrait, where it decides whether the comment input
     * reappears.
     */
    private boolean keepCommentInput = false;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through an overridable factory, so the presenter receives whatever videoId holds at
        // the moment this runs.
        return createVideoDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses detailTabLayout and mRecyclerView without null checks, so it must run after
        // super.onCreate has set up the views.
        initTabListeners();
        // The player is initialised before its controlLayout visibility is changed just below.
        detailsPlayerView.init();
        //首次进入视频详情页,屏幕的加载页，用手势滑动调出状态控制层
        if (AppUtils.isFirstInstall() && !VideoGuideConfig.getInstance().isFirstPlayerVideo()) {
            // The stored flag is written as soon as the guide is shown, so later entries take the
            // else branch while that flag stays true.
            rlayoutVideoDetailsGuide.setVisibility(View.VISIBLE);
            detailsPlayerView.controlLayout.setVisibility(View.GONE);
            VideoGuideConfig.getInstance().setFirstPlayerVideo(true);
        } else {
            //不是首次进入，做正常的视频播放
            rlayoutVideoDetailsGuide.setVisibility(View.GONE);
            detailsPlayerView.controlLayout.setVisibility(View.VISIBLE);
        }
        //点击之后显示视频播放控制界面
        rlayoutVideoDetailsGuide.setOnClickListener(
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                    rlayoutVideoDetailsGuide.setVisibility(View.GONE);
                    detailsPlayerView.controlLayout.setVisibility(View.VISIBLE);
                }
            });
        // The listener is registered, the header views are found and only then does onRefresh
        // start the first load, whose results arrive in showDetail.
        mCommentInputLayout.setOnCommentInputListener(this);
        initViews();
        onRefresh();


        // setOnScrollListener keeps this listener apart from those added with addOnScrollListener,
        // so this one and the one in initTabListeners both receive every scroll. Any change of
        // scroll state, including the start of a drag, closes the input and brings back the share
        // bar.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mCommentInputLayout != null) {
                    mCommentInputLayout.setVisibility(View.GONE);
                }
                if (rlayoutShare != null) {
                    rlayoutShare.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Links the tab bar and the list in both directions and makes any touch on the tab bar fall
     * back to the share bar.
     */
    private void initTabListeners() {
        detailTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mCommentInputLayout != null) {
                    mCommentInputLayout.setVisibility(View.GONE);
                }
                if (rlayoutShare != null) {
                    rlayoutShare.setVisibility(View.VISIBLE);
                }
            }
        });
        detailTabLayout.setOnTouchListener(new View.OnTouchListener() {
            // Returns false so that the touch still reaches the click listener and the tabs
            // themselves; the input is hidden on every touch event, not only on a click.
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mCommentInputLayout != null) {
                    mCommentInputLayout.setVisibility(View.GONE);
                }
                if (rlayoutShare != null) {
                    rlayoutShare.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });
        detailTabLayout.setOnTabSelectedListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            // Each scroll re-derives the highlighted tab from the first visible row. Example: with
            // the comment header at 5, a first visible row of 7 selects tab 1 and a first visible
            // row of 3 selects tab 0.
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int selectItem = 0;
                // Without a layout manager the first visible row is taken as 0, which selects the
                // video tab.
                if (layoutManager != null) {
                    selectItem = layoutManager.findFirstVisibleItemPosition();
                }
                // Header and footer rows of the base adapter are left out before the row is looked
                // up in videoDetailAdapter.
                if (adapter.isHeaderPosition(selectItem) || adapter.isFooterPosition(selectItem)) {
                    return;
                }
                DisplayItem item = (DisplayItem) videoDetailAdapter.getItem(selectItem);

                if (item instanceof HeaderItemEntity) {
                    HeaderItemEntity headerItemEntity = (HeaderItemEntity) item;
                    // The comment header is recognised by its title string, so that title text
                    // must match the video_detail_comment resource.
                    if (headerItemEntity.title.equals(ResourceUtil.getString(R.string.video_detail_comment))) {
                        commentPosition = selectItem;
                    }

                }

                // Until the comment header has been seen, commentPosition is 0 and the video tab
                // stays selected however far the list is scrolled.
                if (selectItem == 0 || commentPosition == 0) {
                    detailTabLayout.setSelectTab(0);
                } else {
                    if (selectItem >= commentPosition) {
                        detailTabLayout.setSelectTab(1);
                    } else {
                        detailTabLayout.setSelectTab(0);
                    }
                }
            }
        });
    }

    @Override
    public void onTabSelected(int position) {
        // Tab 0 scrolls to the top. Any other tab searches the data list for the first header
        // titled with the comment string. If none is found, commentPosition keeps its old value,
        // which is 0 on a fresh screen and so also scrolls to the top.
        if (position == 0) {
            //跳到视频
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            //跳到评论
            List<DisplayItem> dataItems = videoDetailAdapter.getData();
            for (int i = 0, count = dataItems.size(); i < count; i++) {
                DisplayItem item = dataItems.get(i);
                if (item instanceof HeaderItemEntity) {
                    HeaderItemEntity headerItemEntity = (HeaderItemEntity) item;
                    if (headerItemEntity.title.equals(ResourceUtil.getString(R.string.video_detail_comment))) {
                        commentPosition = i;
                        break;
                    }
                }
            }
            layoutManager.scrollToPositionWithOffset(commentPosition, 0);
        }
    }

    /**
     * createLayoutManager
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Kept in a field because the tab code and the scroll code both need
        // findFirstVisibleItemPosition and scrollToPositionWithOffset.
        layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }

    /**
     * @function 视频播放
     */
    private void playVideo(String videoName, String videoUrl, String duration) {
        // showDetail sets videoDetail before calling this method, so in practice this check stops
        // a detail that has no id.
        if (videoDetail == null || videoDetail.id == null) {
            return;
        }
        // Only spaces are encoded; for example "a b.mp4" becomes "a%20b.mp4", and every other
        // character is passed through unchanged.
        if (videoUrl.contains(" ")) {
            videoUrl = videoUrl.replace(" ", "%20");
        }
        // The start position is the progress that onDestroy saved under this video's id, so
        // playback resumes where it last stopped.
        detailsPlayerView
                .setTitle(videoName)
                .setStartPosition(VideoLastPlayRecordConfig.getInstance().getPlayRecord(videoDetail.id))
                .setVideoPath(videoUrl)
                .setMediaQuality(2);
        // Starting playback is left to this click. The branches are checked in order: mobile data
        // asks for confirmation first, Wi-Fi starts at once, and any other available network
        // starts without posting hideGuideTask. With no network at all the click does nothing
        // beyond the tracking event.
        detailsPlayerView.playButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTracker.getInstance().trackVideoDetailPlay(VideoDetailsActivity.this);
                if (NetworkUtils.isMobileNetwork(VideoDetailsActivity.this)) {
                    DialogFactory.showConfirm(getSupportFragmentManager(), ResourceUtil.getString(R.string.using_data_traffic),
                            ResourceUtil.getString(R.string.continue_watch), new ConfirmDialogFragment.OnConfirmListener() {
                                @Override public void onResult(DialogInterface dialog, int which) {
                                    // The flag is set to true first and cleared only on the
                                    // confirm branch, so a declined dialog leaves onResume from
                                    // resuming the player.
                                    playbackStopped = true;
                                    // A which value of 1 is treated as confirmation, as it is in
                                    // checkLoginForComment.
                                    if (which == 1) {
                                        countPlayTime();
                                        //手动点击播放
                                        detailsPlayerView.start();
                                        handler.postDelayed(hideGuideTask, 60000);
                                        dialog.dismiss();
                                        playbackStopped = false;
                                    } else {
                                        dialog.dismiss();
                                        hasCommented = false;
                                    }
                                }
                            });
                } else if (NetworkUtils.isWifiConnected(VideoDetailsActivity.this)) {
                    countPlayTime();
                    detailsPlayerView.start();
                    handler.postDelayed(hideGuideTask, 60000);
                    playbackStopped = false;
                } else if (NetworkUtils.isNetworkAvailable(VideoDetailsActivity.this)) {
                    playbackStopped = false;
                    countPlayTime();
                    detailsPlayerView.start();
                }
            }
        });
    }

    /**
     * Counts plays in preferences up to a cap of 3. Task 101 fires only on the play that lifts the
     * count from 1 to 2: a stored 1 becomes 2 and fires, while a stored 2 becomes 3 and does not.
     * Once the count reaches 3 it no longer changes.
     */
    private void countPlayTime() {
        int times = VideoGuideConfig.getInstance().getTaskWatchVideoTimes();
        if (times < 3) {
            times++;
            VideoGuideConfig.getInstance().setTaskWatchVideoTimes(times);
        }
        if (times == 2) {
            TaskRewardHelper.completeTask(101);
        }
    }

    /**
     * presenter层
     */
    protected VideoDetailPresenterImpl createVideoDetailPresenter() {
        return new VideoDetailPresenterImpl(videoId, this);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // With a null id nothing is logged or submitted, and the presenter later receives null.
        videoId = bundle.getString("id");
        if (videoId != null) {
            Logger.log("EmptyResponseSubscriber", "type=3" + "id=" + videoId);
            DataSubmitter.getInstance().submit("3", videoId);
        }
    }

    //VideoDetailAdapter
    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created once, so every call returns the same adapter that setData, appendData and the
        // scroll code use.
        if (videoDetailAdapter == null) {
            videoDetailAdapter = new VideoDetailAdapter(this);
        }
        return videoDetailAdapter;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.llayout_video_detail_root);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_video_detail;
    }

    /**
     * 登录状态处理，登录成功，失败的不同处理
     */
    @Override
    protected void initData() {
        // Both subscriptions end at the DESTROY lifecycle event, so no bus event reaches a
        // destroyed screen. State 10 reloads the favourite state and state 11 shows a
        // login-failure toast; every other state is ignored.
        RxBus.getInstance()
                .toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<LoginStateEvent>() {
                    @Override
                    public void onSuccessEvent(LoginStateEvent loginEvent) {
                        switch (loginEvent.state) {
                            case 10:
                                loadCollectionState();
                                break;
                            case 11:
                                ToastUtils.show(VideoDetailsActivity.this, ResourceUtil.getString(R.string.login_failure));
                                break;
                            default:
                                break;
                        }
                    }
                });

        // A reply request opens the input over the share bar, arms reply mode with the target id
        // and the nickname hint, and raises the keyboard.
        RxBus.getInstance()
                .toObservable(CommentReplyEvent.class)
                .compose(RxLifecycle.bindUntilEvent(this.lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<CommentReplyEvent>() {
                    @Override
                    public void onSuccessEvent(CommentReplyEvent replyEvent) {
                        mCommentInputLayout.setVisibility(View.VISIBLE);
                        if (rlayoutShare != null) {
                            rlayoutShare.setVisibility(View.GONE);
                        }
                        // checkLoginForComment returns true only when hasCommented is already set,
                        // so this leaves early, with the login dialog shown, only for a logged-out
                        // user who has already tried to submit.
                        if (checkLoginForComment() && hasCommented) return;
                        if (replyEvent.comment != null) {
                            replyComment = replyEvent.comment;
                        }
                        replyTargetId = replyEvent.targetId;
                        mCommentInputLayout.setInputHintText("回复 " + replyEvent.nickName);
                        mCommentInputLayout.showKeyboard();
                        replyPending = true;
                    }
                });

        OfflineHelper.observeAccountOffline(this.lifecycleSubject, this);
    }

    //检查评论的时候登录成功与否
    private boolean checkLoginForComment() {
        // Shows the login dialog and returns true only for a logged-out user who has tried to
        // submit; callers then stop. Choosing 1 starts login, and the dialog is dismissed either
        // way.
        if (!UserManager.getInstance().isLogin() && hasCommented) {
            DialogFactory.showConfirm(getSupportFragmentManager(), ResourceUtil.getString(R.string.msg_comment_no_login), ResourceUtil.getString(R.string.login),
                    new ConfirmDialogFragment.OnConfirmListener() {
                        @Override public void onResult(DialogInterface dialog, int which) {
                            if (which == 1) {
                                UserManager.getInstance().login(VideoDetailsActivity.this);
                            }
                            dialog.dismiss();
                        }
                    });
            return true;
        }
        return false;
    }

    //初始化视图控件
    private void initViews() {
        viewsText = (TextView) findViewById(R.id.text_details_views);
        collectImage = (ImageView) findViewById(R.id.imgae_details_collection);
        titleText = (TextView) findViewById(R.id.text_video_details_title);
        authorText = (TextView) findViewById(R.id.text_details_author_name);
        publishTimeText = (TextView) findViewById(R.id.text_details_publishTime);
        headerTitleLayout = (RelativeLayout) findViewById(R.id.rlayout_video_header_title);
        // Taps and touches on the title area fall back to the share bar in the same way as the tab
        // bar.
        headerTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mCommentInputLayout != null) {
                    mCommentInputLayout.setVisibility(View.GONE);
                }
                if (rlayoutShare != null) {
                    rlayoutShare.setVisibility(View.VISIBLE);
                }
            }
        });
        headerTitleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mCommentInputLayout != null) {
                    mCommentInputLayout.setVisibility(View.GONE);
                }
                if (rlayoutShare != null) {
                    rlayoutShare.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });
        // Within this file the collect icon is the only view that uses this activity's onClick.
        collectImage.setOnClickListener(this);
    }

    /**
     * @function 展示视频详情
     */
    @Override
    public void showDetail(VieoDetailEntity videoDetail, final ShareEntity shareEntity) {
        // The field is stored first because playVideo and loadCollectionState both read it.
        this.videoDetail = videoDetail;
        //播放次数
        viewsText.setText(NumberFormatter.formatCount(videoDetail.views));
        //播放器-封面
        ImageLoader.load(detailsPlayerView.playerThumb, videoDetail.icon);
        //视频-标题
        titleText.setText(StringUtils.format(videoDetail.title));
        authorText.setText(videoDetail.author);
        if (videoDetail.publishTime != null) {
            publishTimeText.setText(DateFormatter.format(videoDetail.publishTime));
        }
        //播放视频
        //TODO 不计时长
        playVideo(videoDetail.title, videoDetail.mp4,
                DurationFormatter.format(Integer.parseInt(videoDetail.seconds)));
        loadCollectionState();
        // The share click is wired only when share data arrives; otherwise the share icon gets no
        // handler here.
        if (shareEntity != null) {
            RxViewUtil.throttleClick(imageShare, new Action1() {
                @Override
                public void call(Object o) {
                    EventTracker.getInstance().trackShareAppAndGame(VideoDetailsActivity.this, "\u89c6\u9891\u8be6\u60c5\u9875\u5206\u4eab");
                    ShareHelper.showShareDialog(getSupportFragmentManager(), VideoDetailsActivity.this,
                        shareEntity, ResourceUtil.getString(R.string.video_detail_title), 8888888);
                }
            });
        }
    }

    private void loadCollectionState() {
        // Needs both a loaded detail and a logged-in user; the request goes to the presenter with
        // the id as a string.
        if (videoDetail == null || !UserManager.getInstance().isLogin()) return;
        ((VideoDetailPresenter) presenter).submitRating(String.valueOf(videoDetail.id), "3");
    }

    @Override
    public void setFavoriteState(boolean collected) {
        // Both branches store the flag and swap the icon, so the icon and the next onClick choice
        // always agree.
        if (collected) {
            this.collected = collected;
            collectImage.setImageResource(R.drawable.icon_collected);
        } else {
            this.collected = collected;
            collectImage.setImageResource(R.drawable.icon_collect);
        }

    }

    //替换
    public void setData(List<DisplayItem> lastdata) {
        // Swaps the whole row list, whereas appendData adds rows after the existing ones.
        videoDetailAdapter.replaceData(lastdata);
    }

    //添加
    public void appendData(List<DisplayItem> newData) {
        videoDetailAdapter.addItems(newData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unsent text in the input, and with its hint the reply mode, is discarded whenever the
        // screen resumes.
        mCommentInputLayout.clearInput();
        replyPending = false;
        //播放视图
        if (detailsPlayerView != null) {
            // The player is resumed only after playback has actually started, so a video that was
            // never started stays on its cover.
            if (!playbackStopped) {
                detailsPlayerView.onResume();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (detailsPlayerView != null) {
            //暂停播放
            detailsPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        //退出播放
        if (detailsPlayerView != null) {
            // destroy returns the playback progress, which is saved under the video id for the
            // next playVideo. It is not saved if the detail never loaded.
            int progress = detailsPlayerView.destroy();
            if (videoDetail != null) {
                VideoLastPlayRecordConfig.getInstance().setPlayRecord(videoDetail.id, progress);
            }
        }
        // Removing the pending task keeps task 201 from completing after the screen is gone.
        handler.removeCallbacks(hideGuideTask);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player adjusts first. Landscape hides the input and the share bar, and the share bar
        // only when the input view exists. Portrait does not bring the share bar back; the decor
        // layout listener in onLoadFinished does that.
        detailsPlayerView.configurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mCommentInputLayout != null) {
                mCommentInputLayout.setVisibility(View.GONE);
                if (rlayoutShare != null) {
                    rlayoutShare.setVisibility(View.GONE);
                }

            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mCommentInputLayout != null && keepCommentInput) {
                mCommentInputLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //先交给播放器处理按键
        if (detailsPlayerView.handleKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The player may consume back first; only when it declines does the activity close.
        if (detailsPlayerView.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // After each load, portrait shows the share bar and landscape hides both the input and the
        // share bar.
        Configuration conf = getResources().getConfiguration();
        if (mCommentInputLayout != null && conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (rlayoutShare != null) {
                rlayoutShare.setVisibility(View.VISIBLE);
            }
        } else {
            if (mCommentInputLayout != null) {
                mCommentInputLayout.setVisibility(View.GONE);
                if (rlayoutShare != null) {
                    rlayoutShare.setVisibility(View.GONE);
                }
            }
        }
        // The edit entry swaps the share bar for the input and raises the keyboard.
        RxViewUtil.throttleClick(llayoutEdit, new Action1() {
            @Override public void call(Object o) {
                if (rlayoutShare != null) {
                    rlayoutShare.setVisibility(View.GONE);
                }
                mCommentInputLayout.setVisibility(View.VISIBLE);
                mCommentInputLayout.showKeyboard();

            }
        });

        decorHeight = getWindow().getDecorView().getHeight();
        // Detects the keyboard by comparing the decor's new bottom with the visible frame.
        // Example: bottom 1920 with a visible bottom of 1100 gives 820 > 0 and counts as shown; a
        // visible bottom of 1920 counts as hidden and, in portrait, brings back the share bar. A
        // zero bottom, as on a first layout, counts as shown.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                int oldBottom) {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                if (bottom == 0 || oldBottom == 0 || ((bottom - rect.bottom) > 0)) {
                    Logger.log("onLayoutChange", "弹出");
                } else {
                    Logger.log("onLayoutChange", "隐藏");
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (rlayoutShare != null) {
                            rlayoutShare.setVisibility(View.VISIBLE);
                        }
                    }

                }


            }
        });

    }

    @Override
    public void onClick(View v) {
        // A logged-out user, or a tap before the detail has loaded, is sent to login and nothing
        // is toggled.
        if (!UserManager.getInstance().isLogin() || videoDetail == null) {
            UserManager.getInstance().login(this);
            return;
        }
        EventTracker.getInstance().trackClickFavoriteButton(this,
            ResourceUtil.getString(R.string.main_tab_video));
        String opt;
        // The request asks for the opposite of the current state: "2" while collected, "1"
        // otherwise.
        if (collected) {
            //quxiao
            opt = String.valueOf(2);
        } else {
            //shoucang
            opt = String.valueOf(1);
        }
        ((VideoDetailPresenter) presenter).updateCollect(String.valueOf(videoDetail.id),
                "3", opt);
    }

    @Override
    public void showCommentAdded() {
        // After a successful post, the text and reply mode are cleared and the bottom area returns
        // to the share bar; showReplyAdded does the same with its own toast.
        replyPending = false;
        if (mCommentInputLayout != null) {
            mCommentInputLayout.clearInput();
            ToastUtils.show(this, ResourceUtil.getString(R.string.comment_publish_success));
            mCommentInputLayout.setVisibility(View.GONE);
        }
        if (rlayoutShare != null) {
            rlayoutShare.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected boolean shouldInitData() {
        // Returning true makes the base class run initData, which registers the bus subscriptions.
        return true;
    }

    @Override
    public void showReplyAdded() {
        replyPending = false;
        if (mCommentInputLayout != null) {
            mCommentInputLayout.clearInput();
            ToastUtils.show(this, "您的回复正在审核中，请耐心等候");
            mCommentInputLayout.setVisibility(View.GONE);
        }
        if (rlayoutShare != null) {
            rlayoutShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showCommentError(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLoadingDialog() {
        // Shown while a comment is being published and removed by dismissLoadingDialog.
        showLoadingMessage(ResourceUtil.getString(R.string.comment_publishing));
    }

    @Override
    public void dismissLoadingDialog() {
        hideLoading();
    }

    /**
     * 功能描述：获取评论框文本
     */
    @Override
    public void onCommentSubmit(String text) {
        Log.i("onCommentInputResult", "onCommentInputResult");
        // The flag is set before the login check, so a logged-out submit shows the login dialog
        // and the text is not sent.
        hasCommented = true;
        if (checkLoginForComment()) return;
        // replyPending decides between a reply and a top-level comment; showCommentAdded and
        // showReplyAdded() clear it.
        if (replyPending) {
            ((VideoDetailPresenter) presenter).onReplySubmit(text, replyTargetId, replyComment);
        } else {
            ((VideoDetailPresenter) presenter).onCommentSubmit(text);
        }
    }

    //点击Edi，隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each finger-down, if the focused view is the publish button, false is returned
        // without calling super, so that down event reaches no view. Otherwise a touch outside the
        // focused view hides the keyboard before normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v == mCommentInputLayout.getPublishButton()) {
                return false;
            }
            if (isTouchOutsideView(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 沉浸式
     */
    @Override protected boolean isImmersionEnabled() {
        return false;
    }
}
