/*
 * Full-screen player for one video whose thumbnail URL, title and address arrive in the arguments.
 * onCreate initialises the player view, escapes spaces in the address, loads the thumbnail,
 * configures the player and then decides whether to start. On a mobile network it asks the user
 * first; on any other available connection it starts right away and records a play event. Resume
 * and pause are forwarded to the player, and back presses go to the player before the activity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.game.video;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.favorite.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.terrariapeaid.library.videoplayer.media.IjkPlayerView;

public class PlayerVideoActivity extends BaseAppCompatActivity {

    @BindView(R.id.player_video_view)
    IjkPlayerView playerVideoView;

    private String videoPicUrl;
    private String title;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_player_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so it comes ahead of
        // super.onCreate along with the full-screen flag.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        playerVideoView.init();
        // Only spaces are escaped: "a b.mp4" becomes "a%20b.mp4" while every other character is
        // passed unchanged; url must be non-null here.
        if(url.contains(" ")){
            url = url.replace(" ", "%20");
        }
        ImageLoader.load(playerVideoView.playerThumb, videoPicUrl);
        playerVideoView.setTitle(title)
                .setVideoPath(url)
                .setMediaQuality(2);

        playVideo();
    }

    private void playVideo(){
        // Mobile is checked first so that a metered connection always prompts; with no network at
        // all nothing starts and no event is recorded.
        if (NetworkUtils.isMobileNetwork(this)) {
            ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(
                    ResourceUtil.getString(R.string.using_data_traffic),
                    ResourceUtil.getString(R.string.cancel_watch),
                    ResourceUtil.getString(R.string.continue_watch));
            fragment.show(getSupportFragmentManager(), "");
            // Only the confirm action is handled, so cancelling closes the dialog and leaves the
            // video unstarted.
            fragment.setConfirmDialogListener(new ConfirmDialogFragment.ConfirmDialogListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    playerVideoView.start();
                    // On every branch the play event is recorded only where playback is started.
                    EventTracker.getInstance().trackGameManagePlayVideo(PlayerVideoActivity.this);
                }
            });
        } else if (NetworkUtils.isWifiConnected(this)) {
            EventTracker.getInstance().trackGameManagePlayVideo(PlayerVideoActivity.this);
            playerVideoView.start();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            // Covers an available connection that is reported neither as mobile nor as Wi-Fi.
            EventTracker.getInstance().trackGameManagePlayVideo(this);
            playerVideoView.start();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Missing keys leave the fields null; url is used unchecked in onCreate, so callers must
        // always supply it.
        if (arguments != null) {
            videoPicUrl = arguments.getString("videoPicUrl");
            title = arguments.getString("title");
            url = arguments.getString("url");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks skip forwarding once the view field is null, which is what unbind leaves
        // behind.
        if (playerVideoView != null) {
            playerVideoView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerVideoView != null) {
            playerVideoView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the press, the activity stays open; otherwise
        // normal back handling runs.
        if (playerVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

}
